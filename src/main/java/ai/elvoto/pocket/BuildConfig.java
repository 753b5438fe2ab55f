package ai.elvoto.pocket;

public final class BuildConfig {}

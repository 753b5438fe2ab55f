/*
 * An event passed to the listeners of a Host's dispatcher.
 */
package app.dispatch;

public class HostEvent {}

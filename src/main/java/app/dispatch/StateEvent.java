/*
 * A state event that carries no data of its own.
 */
package app.dispatch;

public class StateEvent {}

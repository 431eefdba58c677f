package app.event;

/**
 * Posted when the signed-in account changed (login, register, logout).
 */
public class AccountChangedEvent {
}

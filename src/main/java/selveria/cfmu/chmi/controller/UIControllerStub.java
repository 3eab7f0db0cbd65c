package selveria.cfmu.chmi.controller;

/**
 * Controller of a plain window that only shows status messages (e.g. the send-alert window).
 */
public interface UIControllerStub extends ControllerStub {
}

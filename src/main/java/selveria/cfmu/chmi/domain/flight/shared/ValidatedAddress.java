/*
 * Pairs an address of a message with the reply received when it was checked; the address is fixed,
 * and the reply stays null until it is set.
 */
package selveria.cfmu.chmi.domain.flight.shared;

import selveria.cfmu.cua.domain.flight.ifps.CheckAddressReply;
import selveria.cfmu.cua.domain.flight.ifps.FpdMessageOriginator;

/**
 * An address of a message to send, with the server's reply on checking it.
 */
public class ValidatedAddress {

	private final FpdMessageOriginator address;
	private CheckAddressReply validationReply;

	public ValidatedAddress(FpdMessageOriginator address) {
		this.address = address;
	}

	public ValidatedAddress copy() {
		final ValidatedAddress copy = new ValidatedAddress(address);
		// The copy refers to the same address and reply objects, but it is a new holder, so a
		// later setValidationReply on either one leaves the other as it was.
		copy.validationReply = validationReply;
		return copy;
	}

	public FpdMessageOriginator getAddress() {
		return address;
	}

	public CheckAddressReply getValidationReply() {
		return validationReply;
	}

	public void setValidationReply(CheckAddressReply validationReply) {
		this.validationReply = validationReply;
	}
}

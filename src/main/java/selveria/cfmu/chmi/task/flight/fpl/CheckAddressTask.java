/*
 * Validates a list of message addresses against an FP server in one call and hands them, each with
 * its reply attached, to the controller. Replies are matched to addresses by position, so the call
 * must return exactly one reply per address.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.MessageSenderControllerStub;
import selveria.cfmu.chmi.domain.flight.shared.ValidatedAddress;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.ifps.CheckAddressReply;
import selveria.cfmu.cua.domain.flight.ifps.MessageOriginator;

import java.util.ArrayList;
import java.util.List;

public class CheckAddressTask extends AbstractTask<MessageSenderControllerStub> {
  /**
   * Filled in the constructor with each address's copy(); the replies are later set on these
   * stored objects.
   */
  private final List<ValidatedAddress> addresses = new ArrayList<ValidatedAddress>();
  private final DateTime anuLookupTime;
  private final FPServer server;

  public CheckAddressTask(UsageContext context, List<ValidatedAddress> addresses, DateTime anuLookupTime, FPServer server) {
    super(context, "Check Addresses");
    for (ValidatedAddress address : addresses) {
      this.addresses.add(address.copy());
    }
    this.anuLookupTime = anuLookupTime;
    this.server = server;
  }

  public boolean canBeForgotten() {
    return true;
  }

  protected void doExecute() throws Throwable {
    List<MessageOriginator> toCheck = new ArrayList<MessageOriginator>();

    for (ValidatedAddress address : addresses) {
      toCheck.add(address.getAddress().getMessageOriginator());
    }

    // The lookup time is sent along with the originators.
    CheckAddressReply[] replies = CuaServiceProvider.checkAddressList(getContextualString(), server, toCheck.toArray(new MessageOriginator[toCheck.size()]), anuLookupTime);

    // Example: three addresses and three replies give reply 0 to address 0, reply 1 to address 1,
    // and so on; a null reply, or two replies for three addresses, throws instead and nothing is
    // displayed.
    if (replies != null && replies.length == addresses.size()) {
      for (int i = 0; i < addresses.size(); i++) {
        addresses.get(i).setValidationReply(replies[i]);
      }

      getResponsibleController().displayAddressChecks(addresses);
    } else {
      throw new IllegalArgumentException("Number of replies do not match number of addressees");
    }
  }
}

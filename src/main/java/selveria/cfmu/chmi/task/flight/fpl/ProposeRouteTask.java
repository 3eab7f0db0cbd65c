package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.controller.flight.fpl.RouteProposalControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.flight.FplCuaServiceProvider;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.ifps.MessageError;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.shared.FlightError;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteReply;
import selveria.cfmu.cua.domain.flight.shared.ProposeRouteRestrictions;

/**
 * To list route proposals for a flight plan.
 *
 *
 */
public class ProposeRouteTask extends AbstractTask<RouteProposalControllerStub>
{

	/**
	 * Works in one of two modes. The RPL mode is used when rplServer is set, otherwise the FP mode
	 * with fpServer, summary, fpdKey and errors.
	 */
	private final String messageText;

	private final MessageSummary summary;

	private final ProposeRouteRestrictions criteria;

	private final FlightError[] errors;

	private final MessageError[] messageErrors;

	private final RPLServer rplServer;

	private final FPServer fpServer;

	private final SubmissionKey key;

	private final String fpdKey;

	private final String ERROR_MESSAGE = "Propose Routes finished with errors";

	/**
	 * This constructor is used to list route proposals for a flight plan.
	 * @param context : The UsageContext to display modal
	 * @param server : The FP server where list route proposals is requested
	 * @param messageText : The FlightPlan in ICAO format
	 * @param summary : the flightplan summary attributes
	 * @param fpdKey : the message Key
	 * @param criteria: criteria or restriction for listing route proposal
	 * @param errors : error messages to consider during listing route proposal 
	 */
	public ProposeRouteTask(UsageContext context, FPServer server, String messageText, MessageSummary summary, String fpdKey,
			ProposeRouteRestrictions criteria, MessageError[] errors)
	{
		// Passing a null rplServer makes doExecute take the FP path.
		this(context, messageText, summary, fpdKey, criteria, errors, null, server, null);
	}

	/**
	 * This constructor is used to list route proposals for a Submission.
	 * @param context : The UsageContext to display modal
	 * @param server : The RPL server where list route proposals is requested
	 * @param key: the Submission Key
	 * @param messageText : The RPL in SubmissionText format
	 * @param criteria : criteria or restriction for listing route proposal
	 */
	public ProposeRouteTask(UsageContext context, RPLServer server, SubmissionKey key, String messageText,
			ProposeRouteRestrictions criteria)
	{
		// A non-null server here selects the RPL path. The summary, fpdKey and errors stay null
		// because that path does not use them.
		this(context, messageText, null, null, criteria, null, server, null, key);
	}

	/**
	 * This constructor is the common constructor implementation called by one of
	 * the above ones.
	 * @param context : The UsageContext to display modal
	 * @param messageText : The FlightPlan in ICAO format
	 * @param summary : the flightplan summary attributes
	 * @param fpdKey : the message Key
	 * @param criteria: criteria or restriction for listing route proposal
	 * @param messageErrors : error messages to consider during listing route proposal
	 * @param rplServer The RPL server where list route proposals is requested
	 * @param fpServer The FP server where list route proposals is requested
	 * @param key: the Submission Key
	 */	
	public ProposeRouteTask(UsageContext context, String messageText, MessageSummary summary, String fpdKey,
			ProposeRouteRestrictions criteria, MessageError[] messageErrors, RPLServer rplServer, FPServer fpServer,
			SubmissionKey key)
	{
		super(context, "Propose Routes");
		this.messageText = messageText;
		// criteria must not be null; it is copied without a check, unlike key and summary below.
		this.criteria = criteria.copy();
		this.messageErrors = messageErrors;
		if (this.messageErrors != null)
		{
			// Builds errors one-to-one from messageErrors. For example, three MessageError entries
			// give a three-element FlightError array.
			errors = new FlightError[this.messageErrors.length];
			for ( int i = 0; i < this.messageErrors.length; i++ )
			{
				errors[i] = this.messageErrors[i].getError();
			}
		}
		else
		{
			errors = null;
		}
		this.rplServer = rplServer;
		this.fpServer = fpServer;
		this.key = key != null ? key.copy() : null;
		this.summary = summary != null ? summary.copy() : null;
		// A null fpdKey is stored as "", so the FP service call never receives null for it.
		this.fpdKey = fpdKey != null ? fpdKey : "";
	}

	/**
	 * The task may always be dropped; it changes nothing that must be kept.
	 */
	@Override
	public boolean canBeForgotten()
	{
		return true;
	}

	@Override
	protected void doExecute() throws Throwable
	{
		
		ProposeRouteReply reply;
		try 
		{
			if (rplServer != null)
			{
				// rplServer is tested first, so it takes precedence if both servers were somehow
				// set.
				reply = RplCuaServiceProvider.proposeRoutes(getContextualString(), rplServer, key, messageText, criteria);
			}
			else
			{
				// In FP mode the flight plan text is first fetched through getFplFromEfpm, and
				// proposals are requested on that text rather than on messageText directly.
				String fplText = FplCuaServiceProvider.getFplFromEfpm(getContextualString(), fpServer, summary, fpdKey, messageText);
				reply = FplCuaServiceProvider.proposeRoutes(getContextualString(), fplText,criteria, errors, fpServer);
			}
		}
		catch ( ServiceException exc )
		{
			// The status takes ERROR_MESSAGE before the exception is rethrown to the caller.
			setStatusFinishedSuccess(ERROR_MESSAGE);
			throw exc;
		}
		getResponsibleController().displayRouteProposal(reply);
		// A reply that carries errors is still shown to the controller. Only the status text
		// records that errors occurred.
		if (reply.getErrors() != null)
			{
				setStatusFinishedSuccess(ERROR_MESSAGE);
			}
		
	}

}

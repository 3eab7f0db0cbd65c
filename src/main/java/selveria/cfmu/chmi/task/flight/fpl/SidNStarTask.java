/*
 * Plots on the map the SID or STAR routes and the DCT restrictions of one aerodrome, for either a
 * flight plan message or a repetitive flight plan submission. Each public constructor fills only
 * the fields of its own path and leaves the others null, and doExecute picks its branch from which
 * server is set. Execution resolves the aerodrome, then selects a data release, possibly asking
 * the user, and only after a successful selection looks up identifiers through the map's unique
 * identifier provider and plots them with an unlimited period.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.airspace.iem.RouteType;
import selveria.cfmu.chmi.controller.MapApplicationControllerStub;
import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.ChmiDataRelease;
import selveria.cfmu.chmi.model.IUniqueIdentifier;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.ProcedureStatus;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.model.map.MapComponent;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.chmi.task.DataReleaseTaskHelper;
import selveria.cfmu.chmi.task.InvalidDataReleaseException;
import selveria.cfmu.chmi.util.FlightUtil;
import selveria.cfmu.chmi.util.PeriodHelper;
import selveria.cfmu.chmi.util.UserDataReleaseSupplier;
import selveria.cfmu.cua.domain.env.EnvObjectType;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.rpl.RfpdKey;
import selveria.cfmu.cua.domain.flight.rpl.RplMessage;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

import org.apache.commons.lang.mutable.MutableBoolean;

public class SidNStarTask extends AbstractTask<SubmissionEditorControllerStub> {

	private final FPServer fpServer;
	private final RPLServer rplServer;
	private final String aerodrome;
	private final boolean isSidAction;
	private final MessageDetail msg;
	private final SubmissionKey subKey;
	private final String rplText;

	private final MapApplicationControllerStub mapStub;
	private final UserDataReleaseSupplier userDataReleaseSupplier;

	// --------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------

	public SidNStarTask(final UsageContext context, final FPServer server, final String aerodrome,
			final boolean isSidAction, final MessageDetail msg,
			final MapApplicationControllerStub mapStub,
			final UserDataReleaseSupplier userDataReleaseSupplier) {

		// Flight plan path: the aerodrome is given directly, so no RPL server, submission or RPL
		// text is kept.
		this(context, server, null, aerodrome, isSidAction, msg, null, null, mapStub, userDataReleaseSupplier);
	}

	public SidNStarTask(final UsageContext context, final RPLServer server, final RplMessage rpl,
			final SubmissionDetail submission, final boolean isSidAction,
			final MapApplicationControllerStub mapStub,
			final UserDataReleaseSupplier userDataReleaseSupplier) {

		// RPL path: the aerodrome is left null and later read from the access keys, and msg stays
		// null, so the data release is never chosen by prompting the user.
		this(context, null, server, null, isSidAction, null, submission, rpl, mapStub, userDataReleaseSupplier);
	}

	private SidNStarTask(final UsageContext context, final FPServer fpServer, final RPLServer rplServer,
			final String aerodrome, final boolean isSidAction, final MessageDetail msg,
			final SubmissionDetail submission, final RplMessage rpl, final MapApplicationControllerStub mapStub,
			final UserDataReleaseSupplier userDataReleaseSupplier) {

		// The boolean sets both the task title and, in doExecute, whether departures (SID) or
		// arrivals (STAR) are plotted.
		super(context, isSidAction ? "Plot SID" : "Plot STAR");

		this.fpServer = fpServer;
		this.rplServer = rplServer;
		this.aerodrome = aerodrome;
		this.isSidAction = isSidAction;
		this.msg = msg;
		this.subKey = submission != null ? submission.getSummary().getKey() : null;

		if (rpl != null && submission != null) {
			final String txt = FlightUtil.getRplMessage(rpl, submission);
			// When the message text ends with '\n', its last two characters are removed before it
			// is used to fetch the access keys; otherwise the text is used unchanged.
			this.rplText = (txt.lastIndexOf('\n') == (txt.length() - 1)) ? txt.substring(0, txt.length() - 2) : txt;
		} else {
			this.rplText = null;
		}

		this.mapStub = mapStub;
		this.userDataReleaseSupplier = userDataReleaseSupplier;
	}

	// --------------------------------------------------------------------------
	// AbstractTask
	// --------------------------------------------------------------------------

	@Override
	protected void doExecute() throws Throwable {

		String queriedAerodrome;

		if (rplServer != null) {
			// Only set on the RPL path; a null key ends the task with an error before any data
			// release is chosen.
			final RfpdKey key = CuaServiceProvider.getRplAccessKeys(getContextualString(), rplServer, subKey,
					this.rplText);
			if (key == null) {
				displayMessage("Keys Cannot Be Null Or Empty!");
				setStatusFinishedError(null);
				return;
			}
			// A SID belongs to the departure aerodrome (ADEP) and a STAR to the destination
			// (ADES).
			queriedAerodrome = isSidAction ? key.getAdep() : key.getAdes();

		} else {
			queriedAerodrome = aerodrome;
		}

		// Only a successful selection sets this, so FAILURE, CANCELLED, an invalid data release and
		// any other exception end without plotting in the finally block.
		boolean proceed = false;
		// Data Releases
		try {
			switch (selectRightDataRelease()) {
			case FAILURE:
				setStatusFinishedError(null);
				break;
			case CANCELLED:
				setStatusCancelled(null);
				break;
			default:
				proceed = true;
				break;
			}
		} catch (final InvalidDataReleaseException dataReleaseExc) {
			this.displayInfo("Data Release", dataReleaseExc.getMessage(), null, PromptOptions.OK);
			// The finally block still runs after this return, but proceed is false, so nothing is
			// plotted and no finished status is set here.
			return;
		} finally {
			if (proceed) {
				IUniqueIdentifier[] DCTIds = null;
				IUniqueIdentifier[] SIDorSTARIds = null;

				// The aerodrome identifier is built from its name and type, and every following
				// lookup starts from it.
				final IUniqueIdentifier aerodromeUId = mapStub.getUniqueIdentifierProvider(getContext())
						.createOneUniqueIdentifier(queriedAerodrome, EnvObjectType.AERODROME);

				if (isSidAction) {
					SIDorSTARIds = mapStub.getUniqueIdentifierProvider(getContext()).PtAdWhereUsed(aerodromeUId,
							RouteType.SID);
					final IUniqueIdentifier DCTId = mapStub.getUniqueIdentifierProvider(getContext())
							.adWhereUsedInDepartingDCT(aerodromeUId);
					if (DCTId != null) {
						// At most one DCT identifier is returned per lookup; it is wrapped in a
						// one-element array because plotObjects takes an array.
						DCTIds = new IUniqueIdentifier[] { DCTId };
					}
				} else {
					SIDorSTARIds = mapStub.getUniqueIdentifierProvider(getContext()).PtAdWhereUsed(aerodromeUId,
							RouteType.STAR);
					final IUniqueIdentifier DCTId = mapStub.getUniqueIdentifierProvider(getContext())
							.adWhereUsedInArrivingDCT(aerodromeUId);
					if (DCTId != null) {
						DCTIds = new IUniqueIdentifier[] { DCTId };
					}
				}

				// This only informs the user; the DCT identifiers, if found, are still plotted
				// below.
				if ((SIDorSTARIds == null) || (SIDorSTARIds.length == 0)) {
					final String label = isSidAction ? "SID" : "STAR";
					getResponsibleController().notifyMessage(MessageLevel.INFO, "Error",
							" Aerodrome " + queriedAerodrome + " has no " + label + "s or DCT segments", "",
							PromptOptions.OK);
				}

				final MapComponent mapComponent = mapStub.getMapComponent(getContext());
				if ((SIDorSTARIds != null) && (SIDorSTARIds.length > 0)) {
					// Routes and DCT segments are plotted as different object types, ROUTE and
					// RESTRICTION, each in its own call.
					mapComponent.plotObjects(SIDorSTARIds, EnvObjectType.ROUTE, PeriodHelper.createUnlimitedPeriod());
				}
				if (DCTIds != null) {
					mapComponent.plotObjects(DCTIds, EnvObjectType.RESTRICTION, PeriodHelper.createUnlimitedPeriod());
				}
			}
		}

	}

	// --------------------------------------------------------------------------
	// Private utils
	// --------------------------------------------------------------------------

	private ProcedureStatus selectRightDataRelease() throws Exception {
		String dataRelease;
		// The user is asked to pick a release only for a flight plan message that reports a
		// next-AIRAC error and when a supplier was given; every other case, including every RPL
		// case, takes the automatic choice below.
		if (msg != null && userDataReleaseSupplier != null
				&& DataReleaseTaskHelper.containsNextAiracError(this.msg)) {
			final MutableBoolean cancel = new MutableBoolean();
			final ChmiDataRelease chmiDataRelease = DataReleaseTaskHelper.getUserDataReleaseSelection(
					getResponsibleController(), this.userDataReleaseSupplier, this.msg, cancel);
			// A cancelled prompt short-cuts to CANCELLED; a confirmed prompt with no selection
			// passes a null release on.
			if (cancel.booleanValue()) {
				return ProcedureStatus.CANCELLED;
			} else {
				dataRelease = chmiDataRelease == null ? null : chmiDataRelease.extractNonTemporalId();
			}
		} else {
			dataRelease = DataReleaseTaskHelper.getRightDataReleaseForMessage(getContextualString(), fpServer, msg);
		}
		// The chosen release id, possibly null, is turned into the status that doExecute switches
		// on; an InvalidDataReleaseException from here is shown to the user by doExecute.
		return DataReleaseTaskHelper.selectRightDataRelease(dataRelease);
	}

}

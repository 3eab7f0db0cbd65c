/* Stand-in for the flight-plan server: the RPL server, with its managers and the RPLs it holds. */
package selveria.cfmu.cua.standin;

import selveria.cfmu.cua.client.chmi.domain.RegisterCallbackManager;
import selveria.cfmu.cua.client.chmi.domain.SysInfoManager;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The RPL server: its alerts, activity log and system information, its managers, and the RPLs
 * that processed submissions (or callers) put into it.
 */
public class RplServerStandIn extends CommonStandIn implements RegisterCallbackManager, SysInfoManager {

	/**
	 * An RPL the server holds: its data, its text (one RPL line) and the submission it came from.
	 */
	public static class StoredRpl {
		public final Rfpd rfpd;
		public final String text;
		public final SubmissionKey submission;
		public boolean closed;

		public StoredRpl(Rfpd rfpd, String text, SubmissionKey submission) {
			this.rfpd = rfpd;
			this.text = text;
			this.submission = submission;
		}
	}

	public final List<StoredRpl> storedRpls = new ArrayList<>();

	public final SubmissionStandIn submissions = new SubmissionStandIn(this);
	public final RplsStandIn rpls = new RplsStandIn(this);
	public final ReprocessingStandIn reprocessing = new ReprocessingStandIn();
	public final BulkStandIn bulk = new BulkStandIn();
	public final LoggingStandIn logging = new LoggingStandIn(this);
	public final AoroWarningsStandIn aoroWarnings = new AoroWarningsStandIn();
	public final RplDaedalusStandIn routes = new RplDaedalusStandIn(this);
}

/*
 * Static helpers for the flight plan tasks: one fetches the calculated trajectory for a message
 * detail through either the EFPM or the FPD service path. The other two build or parse short text
 * forms of a flight plan.
 */
package selveria.cfmu.chmi.task.flight.fpl;

import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.task.CuaServiceProvider;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.cua.domain.flight.ifps.MessageDetail;
import selveria.cfmu.cua.domain.flight.ifps.MessageSummary;
import selveria.cfmu.cua.domain.flight.shared.CalculatedTrajectory;

/**
 * Task restricted utility methods
 */
public class FplTaskHelper {

    /**
     * A group id that is non-blank after trimming selects the EFPM group path; otherwise the
     * detail's FPD key is used, and a null key raises a ServiceException. For example, a group id
     * of "  " counts as blank and takes the FPD path. The summary's group key must be non-null
     * here.
     */
    static CalculatedTrajectory getProfiles(String context, FPServer server, MessageDetail detail, String dataReleaseId) throws ServiceException {
        CalculatedTrajectory profiles;
        String groupId = detail.getMessageSummary().getGroupKey().getGroupId();
        if (groupId != null && groupId.trim().length() != 0) {
            profiles = CuaServiceProvider.getProfilesForEfpm(context, server, groupId, dataReleaseId);
        } else {
            String fpdKey = detail.getFpdKey();
            if (fpdKey == null) {
                throw new ServiceException("Cannot plot/list profile in its current state.");
            }
            profiles = CuaServiceProvider.getProfilesForFpd(context, server, fpdKey, dataReleaseId);
        }
        return profiles;
    }

    public static String getMessageAsString(MessageSummary aMessage) {

        String separator = "-";


        // Joins the getAircId, getAdep, getAdes and getEobt values in that order with "-", e.g. A,
        // B, C and D give "A-B-C-D".
        return aMessage.getKeys().getAircId() + separator + aMessage.getKeys().getAdep()+ separator + aMessage.getKeys().getAdes()+ separator + aMessage.getKeys().getEobt();
    }

    /**
     * Keeps the text before the first carriage return and returns the piece between its first and
     * second '-'. For example, "(FPL-ABC123-IS\r..." splits into "(FPL", "ABC123" and "IS", giving
     * "ABC123". Null text gives "".
     */
    public static String extractArcid(String text) {
        String arcid = "";
        if (text != null) {
            String fplLine = text.split("\r")[0];
            if (fplLine != null) {
                arcid = fplLine.split("-")[1];
            }
        }
        return arcid;
    }
}

/*
 * Applies a suspension measure to RPLs on the server after asking the user to confirm. If the
 * measure's key filters nothing, meaning blank or all-wildcard aircraft id, departure and
 * destination, blank from, until and EOBT, and all seven weekdays IGNORED, the user is first
 * warned that every RPL will be affected. A second confirmation is always asked. Only after every
 * prompt is answered OK is the measure sent to the server and the controller told that saving is
 * complete.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.SuspensionMeasureEditionControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FlightUtil;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.DaySelection;
import selveria.cfmu.cua.domain.flight.rpl.RfpdKey;
import selveria.cfmu.cua.domain.flight.rpl.SuspensionMeasure;

public class SaveSuspensionTask extends AbstractTask<SuspensionMeasureEditionControllerStub> {
    private final RPLServer server;
    private final SuspensionMeasure measure;
    private final boolean modifyExisting;


    public SaveSuspensionTask(final UsageContext context,
                              final RPLServer aServer,
                              final SuspensionMeasure aMeasure,
                              final boolean modifyExisting) {
        super(context, "Save Suspension Measure");
        this.server = aServer;
        // The task keeps the result of copy() instead of the caller's object, so the task checks
        // and sends its own instance.
        this.measure = aMeasure.copy();
        this.modifyExisting = modifyExisting;
    }

    protected void doExecute()
            throws Throwable {

        RfpdKey key = this.measure.getKey();
        // Every part of the condition must hold. For example, a key with only ADEP filled with a
        // real value fails allAdep, and no warning is shown. A single weekday set to anything but
        // IGNORED also skips the warning.
        if (allAircraftId(key) && allAdep(key) && allAdes(key) &&
            key.getFrom().trim().length() == 0 && key.getUntil().trim().length() == 0 && key.getEobt().trim().length() == 0 &&
            key.getDow().getMondaySelection() == DaySelection.IGNORED &&
            key.getDow().getTuesdaySelection() == DaySelection.IGNORED &&
            key.getDow().getWednesdaySelection() == DaySelection.IGNORED &&
            key.getDow().getThursdaySelection() == DaySelection.IGNORED &&
            key.getDow().getFridaySelection() == DaySelection.IGNORED &&
            key.getDow().getSaturdaySelection() == DaySelection.IGNORED &&
            key.getDow().getSundaySelection() == DaySelection.IGNORED) {
            PromptChoices choice = getResponsibleController().notifyMessage(MessageLevel.QUESTION,
                    "Question", "All RPLs Will Be Affected, Are You Sure?", "", PromptOptions.YES_NO);
            // Any answer other than OK, such as NO, cancels the task without a message, and
            // nothing reaches the server.
            if (choice != PromptChoices.OK) {
                setStatusCancelled(null);
                return;
            }
        }

        // This confirmation is asked every time, even after the all-RPLs warning was accepted.
        if(PromptChoices.OK != getResponsibleController().notifyMessage(MessageLevel.QUESTION,
                    "Question",
                    "Check The Suspension Criterion Using The Rpl List Window Before Applying The Suspension Measure!!!\n" +
                    "CONFIRM APPLY ?",
                    "", PromptOptions.YES_NO)) {
                setStatusCancelled(null);
                return;
            }

        // modifyExisting is passed unchanged to the server call that applies the measure.
        RplCuaServiceProvider.applySuspensionMeasure(getContextualString(), server, this.measure, this.modifyExisting);
        getResponsibleController().saveComplete();
    }

    /**
     * True when the trimmed aircraft id is empty or FlightUtil.validateAllWildcards accepts it.
     * The field must not be null, since trim is called on it directly.
     */
    private static boolean allAircraftId(RfpdKey key) {
        boolean all = false;
        if (key.getAircraftId().trim().length() == 0 || FlightUtil.validateAllWildcards(key.getAircraftId().trim()))
            all = true;
        else
            all = false;
        return all;
    }
    /**
     * The same blank-or-wildcard test as allAircraftId, applied to the destination field.
     */
    private static boolean allAdes(RfpdKey key) {
        boolean all = false;
        if (key.getAdes().trim().length() == 0 || FlightUtil.validateAllWildcards(key.getAdes().trim()))
            all = true;
        else
            all = false;
        return all;
    }
    /**
     * The same blank-or-wildcard test, applied to the departure field.
     */
    private static boolean allAdep(RfpdKey key) {
        boolean all = false;
        if (key.getAdep().trim().length() == 0 || FlightUtil.validateAllWildcards(key.getAdep().trim()))
            all = true;
        else
            all = false;
        return all;
    }

}

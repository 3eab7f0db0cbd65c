/*
 * Lets the user pick a reprocessing start date and starts the reprocessor on the server. It first
 * asks whether a new environment is loaded and, if so, gets the next AIRAC date. It then builds
 * two lists of UTC midnights from the day after now, passes them to the controller's date picker
 * and runs the choice through up to two confirmations. A server start is requested only if no
 * dialog is cancelled or declined.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.ReprocessorControllerStub;
import selveria.cfmu.chmi.format.DateTimeFormat;
import selveria.cfmu.chmi.log.LoggerAccess;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.DateHelper;
import selveria.cfmu.cua.domain.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StartReprocessingTask
    extends AbstractTask<ReprocessorControllerStub> {
    private final RPLServer server;
    private final DateTime frozenTime;

    /**
     * Number of days offered in the second list. Those days follow directly after the seven in the
     * first list, giving 22 days in all.
     */
    private final static int numberOfDaysNextWeeks = 15;
    private final static int numberOfDaysCurrentWeek = 7;


    public StartReprocessingTask(final UsageContext context,
                                 final RPLServer aServer,
                                 DateTime frozenTime) {
        super(context, "Start Reprocessor");

        server = aServer;
        this.frozenTime = frozenTime;
    }

    protected void doExecute()
        throws Throwable {

        getResponsibleController().showMessage("Please Select Reprocessing Date");
        DateTime nextAirac = null;
        boolean newEnvAvailable = false;
        try {
            newEnvAvailable = RplCuaServiceProvider.newEnvIsLoaded(getContextualString(), server);
            if (newEnvAvailable) {
                nextAirac = RplCuaServiceProvider.nextAiracDate(getContextualString(), server);
            }
        } catch (ServiceException e) {
            LoggerAccess.getLogger().log(e);
            newEnvAvailable = false;
            getResponsibleController().notifyMessage(MessageLevel.INFO,
                                                     "Message",
                                                     "Impossible to retrieve data",
                                                     "The Following Unexpected Error Has Been Thrown: " + e.getMessage(),
                                                     PromptOptions.OK);
        }


        List<DateTime> currentWeekDays = new ArrayList<DateTime>();
        List<DateTime> nextWeekDays = new ArrayList<DateTime>();

        // A frozen time, when given, replaces the clock as the base for the offered days.
        DateTime now = frozenTime != null ? frozenTime : DateHelper.createDateTime();
        // The base is truncated to 00:00:00.000 UTC so that every offered entry is a UTC midnight.
        Calendar cal = Calendar.getInstance(DateHelper.TIME_ZONE_UTC);
        cal.setTimeInMillis(now.getTime());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.setLenient(true);
        // The first add happens before the first entry, so tomorrow comes first. Starting on a
        // Tuesday, the first list holds Wednesday through the next Tuesday, and the second list
        // holds the 15 days after that.
        for (int i = 0; i < numberOfDaysCurrentWeek; i++) {
            cal.add(Calendar.DATE, 1);
            currentWeekDays.add(DateHelper.createDateTime(cal.getTimeInMillis()));
        }

        for (int i = 0; i < numberOfDaysNextWeeks; i++) {
            cal.add(Calendar.DATE, 1);
            nextWeekDays.add(DateHelper.createDateTime(cal.getTimeInMillis()));
        }

        final DateTime reprocessorDate =
            getResponsibleController().selectReprocessorDate(nextAirac, currentWeekDays, nextWeekDays);

        // The one-week check uses the real clock, even when a frozen time shaped the offered days.
        DateTime today = DateHelper.createDateTime();
        if (reprocessorDate == null) {
            setStatusCancelled("Reprocessing Cancelled.");
        } else if (reprocessorDate != nextAirac &&
                !(reprocessorDate.getTime() - today.getTime() < 7 * 24 * 3600 * 1000) &&
                (PromptChoices.
                 OK != getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Question", "",
                                                                "Please Confirm Selection Which Extends Further Than A Week",
                                                                PromptOptions.YES_NO))) {
            setStatusCancelled("Reprocessing Cancelled.");
        } else if (PromptChoices.
                   OK != getResponsibleController().notifyMessage(MessageLevel.QUESTION, "Select an Option", "",
                                                                  "The reprocessor can only work correctly if RPL loading and distribution\n" +
                                                                  "activities are suspended\n\n" +
                                                                  "Do you still want to start the reprocessor for the current environment at\n" + new DateTimeFormat("yyyy/MM/dd HH:mm:ss").format(reprocessorDate),
                                                                  PromptOptions.YES_NO)) {
            setStatusCancelled("Reprocessing Cancelled.");
        } else {
            getResponsibleController().showMessage("Start Reprocessing For Current Environment Requested.");

            // The controller is told that reprocessing has started only after the server call
            // returns without throwing.
            RplCuaServiceProvider.startReprocessing(getContextualString(), server, reprocessorDate);
            getResponsibleController().reprocessingStarted();


        }

    }
}

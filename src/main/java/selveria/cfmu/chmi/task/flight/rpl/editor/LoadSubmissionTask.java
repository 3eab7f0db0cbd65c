/*
 * Loads a submission's text on the server and gives the resulting detail to the editor. A
 * submission still CREATED with an Aoro warning must first pass a check: the warning is accepted
 * without asking when its message is blank or "?", otherwise the user is asked, and a no cancels
 * the task before any server call. The loaded detail gets back the local submission text and is
 * flagged modified only when the server reports that no RPLs were detected.
 */
package selveria.cfmu.chmi.task.flight.rpl.editor;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.AoroWarning;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionError;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionStatus;

/**
 * Task to Load a Submission
 */
public class LoadSubmissionTask extends AbstractTask<SubmissionEditorControllerStub> {

    private final RPLServer server;
    private final SubmissionDetail detail;
    private final boolean ignoreAoroWarnings;

    public LoadSubmissionTask(final UsageContext context, final RPLServer server, final SubmissionDetail detail,
                              final boolean ignoreAoroWarnings) {
        super(context, "Load Submission");
        this.server = server;
        this.detail = detail.copy();
        this.ignoreAoroWarnings = ignoreAoroWarnings;
    }


    @Override
    protected void doExecute() throws Throwable {

        // Submissions in any other status skip the warning check and go straight to the load.
        if (detail.getSummary().getStatus() == SubmissionStatus.CREATED) {
            final AoroWarning warning = detail.getAoroWarning();
            if (warning != null && !ignoreAoroWarnings) {
                boolean forceLoad = false;
                // A message that trims to nothing or to "?" is accepted without a prompt: "  ?  "
                // trims to "?" and sets forceLoad.
                if (warning.getMessage().trim().length() == 0
                        || warning.getMessage().trim().equals("?")) {
                    forceLoad = true;
                } else {
                    forceLoad = PromptChoices.OK == this.getResponsibleController()
                            .notifyMessage(
                                    MessageLevel.QUESTION,
                                    "Question",
                                    "Aoro Warning Exists [" + warning.getMessage()
                                            + "] Continue?", "", PromptOptions.YES_NO);


                }

                // The decision is stored in the controller whether it was yes or no, before the
                // cancel check below.
                this.getResponsibleController()
                        .setAoroWarningsIgnored(forceLoad);

                if (!forceLoad) {
                    setStatusCancelled(null);
                    return;
                }

                // the warning was accepted, so mark the submission as loaded locally
                this.getResponsibleController()
                        .setStatus(SubmissionStatus.LOADED);
            }
        }

        // The server's result replaces the editor's detail once the following steps are done.
        final SubmissionDetail result = RplCuaServiceProvider.doLoad(this.getContextualString(), server, detail
                .getSummary().getKey(),
                detail.getSubmissionText(), true, true);
        // The result carries the text that was sent, so the editor keeps the local text.
        result.setSubmissionText(detail.getSubmissionText());

        // This initial value is always overwritten from the error scan below.
        boolean modified = true;
        final SubmissionError[] errors = result.getErrors();
        // a submission in which no RPLs were detected is not considered saved
        boolean saved = true;
        // The scan stops at the first error that matches.
        for (int i = 0; i < errors.length; i++) {


            if (errors[i].getDisplayableError().equals(SubmissionEditorConstants.LOAD_NO_RPLS_DETECTED)) {


                saved = false;
                break;
            }
        }
        // If the errors include LOAD_NO_RPLS_DETECTED, saved is false and modified is true; with
        // no such error, modified is false.
        modified = !saved;
        this.getResponsibleController().setDetail(result, modified, false);


    }


}

/*
 * Moves a submission one step forward on the server: a PREPROCESSED submission is processed, and a
 * LOADED or CREATED one is preprocessed. Any other status throws IllegalStateException before any
 * server call. For LOADED or CREATED submissions with an Aoro warning that is not ignored, the
 * same check as for loading applies: a blank or "?" message is accepted without a prompt,
 * otherwise the user is asked, and a no cancels. A non-null result gets back the local text and a
 * modified flag taken from the errors, and the result is then given to the editor.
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
 * Task to Process a Submission
 */
public class ProcessTask extends AbstractTask<SubmissionEditorControllerStub> {

    private final RPLServer server;
    private final SubmissionDetail detail;
    private final boolean ignoreAoroWarnings;
    private final boolean stopAtFirstError;

    public ProcessTask(final UsageContext context, final RPLServer server, final SubmissionDetail detail,
                       final boolean ignoreAoroWarnings, final boolean stopAtFirstError) {
        super(context, "Process Submission");
        this.server = server;
        this.detail = detail.copy();
        this.ignoreAoroWarnings = ignoreAoroWarnings;
        this.stopAtFirstError = stopAtFirstError;
    }


    @Override
    protected void doExecute() throws Throwable {
        final SubmissionStatus currentStatus = detail.getSummary().getStatus();
        // Only these three statuses can be handled; the exception message names the status that
        // was found.
        if (currentStatus != SubmissionStatus.PREPROCESSED && currentStatus != SubmissionStatus.LOADED
                && currentStatus != SubmissionStatus.CREATED) {
            throw new IllegalStateException("Submission in illegal state: " + currentStatus.toString());
        }

        // A PREPROCESSED submission skips the warning check; only the statuses that still go
        // through preprocessing are checked.
        if (currentStatus == SubmissionStatus.LOADED || currentStatus == SubmissionStatus.CREATED) {
            final AoroWarning warning = detail.getAoroWarning();
            if (warning != null && !ignoreAoroWarnings) {
                boolean forceLoad = false;
                // "?" and whitespace-only messages count as accepted, so a submission with such a
                // warning is never blocked here.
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

                // Stored whether the answer was yes or no. Unlike loading, a yes does not change
                // the local status here.
                this.getResponsibleController()
                        .setAoroWarningsIgnored(forceLoad);

                if (!forceLoad) {
                    setStatusCancelled(null);
                    return;
                }
            }
        }

        SubmissionDetail result;
        if (currentStatus == SubmissionStatus.PREPROCESSED) {
            // The server receives the negation of stopAtFirstError: with stopAtFirstError true,
            // false is sent.
            result = RplCuaServiceProvider.doProcess(this.getContextualString(), server, detail.getSummary().getKey(),
                    detail.getSubmissionText(), !stopAtFirstError);
        } else {
            // The same negated flag is sent here, followed by a fixed true.
            result = RplCuaServiceProvider.doPreprocess(this.getContextualString(), server,
                    detail.getSummary().getKey(),
                    detail.getSubmissionText(), !stopAtFirstError, true);

        }

        // Stays true when the server returns null, so a null result reaches the controller flagged
        // as modified.
        boolean modified = true;
        if (result != null) {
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
            // If the errors include LOAD_NO_RPLS_DETECTED, saved is false and modified is true;
            // with no such error, modified is false.
            modified = !saved;
            // Done after the scan, so the result carries the text that was sent.
            result.setSubmissionText(detail.getSubmissionText());
        }

        // Called both for a null result and for a filled one; only a cancel or the status check
        // skips it.
        this.getResponsibleController().setDetail(result, modified, false);


    }


}

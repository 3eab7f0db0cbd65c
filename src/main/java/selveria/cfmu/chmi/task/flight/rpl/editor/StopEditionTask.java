/*
 * Ends an editing session on an RPL submission, asking the user first what to do with its text.
 * doExecute parses the submission text. When no RPLs are found, the user may choose to delete the
 * submission; otherwise, text that is not yet saved leads to a save, skip or cancel prompt. The
 * chosen path then calls RplCuaServiceProvider, either to unlock and delete, or to optionally save
 * and then end the edit. The outcome is reported to the responsible controller as a SUCCESS or
 * CANCELLED ProcedureStatus.
 */
package selveria.cfmu.chmi.task.flight.rpl.editor;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.ProcedureStatus;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.model.flight.SubmissionParser;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionDetail;

/**
 * Task that stops edition of a submission
 * 
 */
public class StopEditionTask extends AbstractTask<SubmissionEditorControllerStub> {

    /* the RPL server */
    private final RPLServer server;

    /* a copy of the submission detail being edited */
    private final SubmissionDetail sub;

    /* indicate if the text is saved on the server */
    private final boolean textIsSaved;

    /* the RPL parser */
    private final SubmissionParser parser;

    public StopEditionTask(final UsageContext context, final RPLServer server,
            final SubmissionDetail sub, final boolean textIsSaved) {
        super(context, "Stop Submission Edition");
        this.server = server;
        // The task keeps what sub.copy() returns, not the caller's reference, and reads all later
        // text and keys from that object.
        this.sub = sub.copy();
        this.textIsSaved = textIsSaved;

        parser = new SubmissionParser();
    }

    protected void doExecute() throws Throwable {
        // The parse must run before containsRpls is asked, since that query reads the state this
        // call leaves in the parser.
        parser.parse(sub.getSubmissionText());
        boolean delete = false;
        boolean save = false;
        if (!parser.containsRpls()) {
            final PromptChoices choice = getResponsibleController()
                    .notifyMessage(
                            MessageLevel.ERROR,
                            "Empty RPLs",
                            "No RPLs/Routes detected do you want to delete submission ?",
                            "", PromptOptions.YES_NO);
            // Only an OK answer marks the submission for deletion; any other answer keeps the
            // normal end-of-edit path, so the save question below can still appear.
            if (choice == PromptChoices.OK) {
                delete = true;
            }
        }
        // The save question is skipped when deleting, because the text is about to be removed, and
        // when the caller reports the text as already saved.
        if (!delete && !textIsSaved) {
            final PromptChoices choice = getResponsibleController()
                    .notifyMessage(MessageLevel.QUESTION, "Confirm",
                            "Updates Not Saved Yet",
                            "Do You Want To Save?", PromptOptions.YES_NO_CANCEL);
            // OK sets save, and CANCEL stops before any server call and reports CANCELLED; any
            // other answer leaves the switch with save still false, so the edit ends without
            // saving.
            switch (choice) {
            case OK:
                save = true;
                break;
            case CANCEL:
                getResponsibleController().notifyShutdownStatus(
                        ProcedureStatus.CANCELLED);
                return;
            }
        }
        try {
            if (delete) {
                RplCuaServiceProvider.unlock(getContextualString(), server, sub
                        .getSummary().getKey());
                RplCuaServiceProvider.delete(getContextualString(), server, sub
                        .getSummary().getKey());

            } else {
                if (save) {
                    // Saving happens before endEdit, so the text is stored while this session
                    // still holds the edit.
                    RplCuaServiceProvider.doSave(getContextualString(), server,
                            sub.getSummary().getKey(), sub.getSubmissionText());

                }
                try {
                    RplCuaServiceProvider.endEdit(getContextualString(), server,
                            sub.getSummary().getKey());
                } catch (final ServiceException e) {
                    // Only a message ending in exactly that text becomes a warning, and the task
                    // then goes on to report SUCCESS; any other ServiceException is rethrown.
                    if (e.getMessage()
                            .endsWith("Not owning submission key")) {
                        getResponsibleController().notifyMessage(
                                MessageLevel.WARNING, "Warning",
                                "Not Owning Submission Lock!", "",
                                PromptOptions.OK);
                    } else {
                        throw e;
                    }
                }

            }
        } catch (final ServiceException e) {
            // Any ServiceException from unlock, delete, doSave or endEdit ends here; for example,
            // a failing doSave means endEdit is never called and CANCELLED is reported.
            displayError("Error", e.getMessage(), "");

            getResponsibleController().notifyShutdownStatus(
                    ProcedureStatus.CANCELLED);
            return;
        }

        // Reached after a delete, or after an end of edit, including the case where the ownership
        // warning was shown.
        getResponsibleController().notifyShutdownStatus(
                ProcedureStatus.SUCCESS);

    }

}

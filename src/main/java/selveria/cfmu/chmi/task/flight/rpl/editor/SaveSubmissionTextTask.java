/*
 * Writes the submission text to a file the user picks, after turning each "\n" into the platform
 * line separator. A null choice from the file dialog cancels the task. If the file cannot be
 * opened or the write fails, the task finishes with an error status that names the destination and
 * the reason.
 */
package selveria.cfmu.chmi.task.flight.rpl.editor;

import selveria.cfmu.chmi.controller.flight.rpl.SubmissionEditorControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.task.AbstractTask;

import java.io.FileNotFoundException;
import java.io.PrintWriter;

public class SaveSubmissionTextTask extends AbstractTask<SubmissionEditorControllerStub> {

    private final String submissionText;

    public SaveSubmissionTextTask(final UsageContext context, final String submissionText) {
        super(context, "Save Submission Text");

        this.submissionText = submissionText;


    }


    @Override
    protected void doExecute() throws Throwable {
        final String destination = this.getResponsibleController()
                .selectSaveAsFile();

        if (destination == null) {
            setStatusCancelled(null);
            return;
        }

        PrintWriter writer = null;
        // On a system whose separator is "\r\n", the text "A\nB" is written as "A\r\nB"; where the
        // separator is "\n" the text is unchanged.
        final String formattedText = submissionText.replaceAll("\n", System
                .getProperty("line.separator"));

        try {
            // PrintWriter does not throw on write errors, so they are read from checkError. It uses
            // the default charset.
            writer = new PrintWriter(destination);
            // An existing file at the destination is truncated when the writer is opened, so its
            // contents are replaced.
            writer.print(formattedText);
            if (writer.checkError()) {
                // No return follows, because the finally block below closes the writer in either
                // case.
                setStatusFinishedError("Cannot save " + destination + ", reason: write error");
            }
        } catch (final FileNotFoundException e) {
            setStatusFinishedError("Cannot save " + destination + ", reason: " + e.getMessage());
            return;
        } finally {
            // The writer is still null only when opening the file threw, and then there is nothing
            // to close.
            if (writer != null) writer.close();
        }

    }


}

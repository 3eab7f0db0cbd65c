/*
 * Loads a submission from a text file the user picks, creates it on the RPL server and passes the
 * returned key to the inherited edit-and-process step. The file is renamed while it is read and
 * again once the submission is created, adding the user name and a marker before the extension, so
 * a marked file is refused on a later attempt. Each failure before the server call shows an error
 * and stops the task; an IOException while reading is shown and then rethrown.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.ChmiAccess;
import selveria.cfmu.chmi.log.LoggerAccess;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.chmi.util.FlightUtil;
import selveria.cfmu.chmi.util.TextConverter;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSource;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionSummary;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Adds a new submission from a text file
 */
public class AddSubmissionFromFileTask extends EditAndProcessSubmissionTask{

    private final SubmissionSummary submissionToAddTo;
    private final boolean addToExisting;
    private static final String LOADED_FILE_SUFFIX = ".loaded";
    private static final String READ_FILE_SUFFIX = ".read";


    /**
     * No key exists yet; setKey supplies it once the server has created the submission.
     */
    public AddSubmissionFromFileTask(UsageContext context,
                                     RPLServer server,
                                     boolean addToExisting,
                                     SubmissionSummary submissionToAddTo) {

        super(context,
                FlightUtil.getApplicationId(server) + " Submission Booking Catalog Query",
                server,
                null,
                null);

        this.submissionToAddTo = submissionToAddTo;
        this.addToExisting = addToExisting;
    }

    public boolean canBeForgotten() {
        return true;
    }

    protected void doExecute() throws Throwable {
        getResponsibleController().showMessage("Adding New Submission");

        // When adding to an existing submission, one must have been selected; this path returns
        // after the warning without setting a status.
        if (addToExisting && submissionToAddTo == null) {
            displayMessage("WARNING: No Submission Selected To Add To!");
            return;
        }

        // A null file name means no file was chosen, so the task ends as cancelled rather than as
        // an error.
        String fileName = getResponsibleController().selectFile();
        if (fileName == null) {
            setStatusCancelled(null);
            return;
        }

        File file = new File(fileName);
        if(!file.canRead()) {
            showNamingError("The Selected File Is Unreadable!");
            setStatusFinishedError(null);
            return;
        }

        if(!file.isFile()) {
            showNamingError("The Selected Object Is Not A File!");
            setStatusFinishedError(null);
            return;
        }

        String baseName = file.getName();
        String dotExt = "";
        // Splits off only the last extension so the markers go before it; lastDot > 0 keeps a name
        // like ".rpl" whole. Example: "flights.txt" gives baseName "flights" and dotExt ".txt".
        int lastDot = baseName.lastIndexOf('.');
        if (lastDot > 0) {
            dotExt = baseName.substring(lastDot);
            baseName = baseName.substring(0, lastDot);
        }

        // A name that already carries a marker is refused. Example: "flights.ops.read.txt" has
        // baseName "flights.ops.read", which ends with ".read".
        if (baseName.endsWith(READ_FILE_SUFFIX)) {
            showNamingError("File Already Being Read!");
            setStatusFinishedError(null);
            return;
        }

        if (baseName.endsWith(LOADED_FILE_SUFFIX)) {
            showNamingError("File Already Loaded!");
            setStatusFinishedError(null);
            return;
        }

        String userName = ChmiAccess.getProfile().getUserName();

        // With user name ops, "flights.txt" becomes "flights.ops.read.txt" while reading and
        // "flights.ops.loaded.txt" afterwards, both in the same directory.
        baseName += "." + userName;
        String nameWhileReading = baseName + READ_FILE_SUFFIX + dotExt;
        String nameOnceLoaded = baseName + LOADED_FILE_SUFFIX + dotExt;

        File whileReading = new File(file.getParentFile(), nameWhileReading);
        File onceLoaded = new File(file.getParentFile(), nameOnceLoaded);

        // Taken before any rename, so the server receives the path the user chose, not the .read
        // name.
        String originalPath = file.getAbsolutePath();

        StringBuffer submissionSb = new StringBuffer();
        BufferedReader in = null;

        try {
            // Renaming first marks the file as being read; if the rename fails, nothing is read
            // and the file keeps its name.
            if (!file.renameTo(whileReading)) {
                showNamingError("Can't Rename For Reading!");
                setStatusFinishedError(null);
                return;
            }

            in = new BufferedReader(new FileReader(whileReading));
            char[] buffer = new char[1024];
            int read = 0;
            // Reads in 1024-char chunks until read() returns -1 at end of file.
            while ((read=in.read(buffer)) >= 0) {
                submissionSb.append(buffer, 0, read);
            }
        } catch (IOException ex) {
            displayError("Error",  ex.getMessage(), "");
            // The file is not renamed back here, so after a read error it keeps its .read name.
            throw ex;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LoggerAccess.getLogger().log("Unable to close file", e);
                }
            }
        }

        String submissionString = submissionSb.toString();
        // The converted text, not the raw file content, is what gets checked and sent to the
        // server.
        submissionString  =  TextConverter.convert(submissionString, 10);

        // An empty result is treated as unreadable; the file stays under its .read name.
        if (submissionString.equals("")) {
            showNamingError("The Selected File Is Unreadable!");
            setStatusFinishedError(null);
            return;
        }

        SubmissionKey key = RplCuaServiceProvider.create(getContextualString(),
                getServer(),
                submissionString,
                SubmissionSource.FILE,
                originalPath);

        // A null key ends the task with no message and no final rename.
        if (key != null) {
            displayMessage("Action Completed, Status: SUCCESS");
            // A failed final rename is only reported; the task still goes on to edit the
            // submission, which already exists on the server.
            if (!whileReading.renameTo(onceLoaded)) {
                showNamingError("Can't Rename After Loading!");
            }

            setKey(key);
            super.doExecute();
        }
    }

    /**
     * Shows the same text both as an error dialog and in the message area.
     */
    private void showNamingError(String message) {
        displayError("File Naming Error", message, "");
        displayMessage(message);
    }

}

/*
 * Downloads one or more remote files over FTP into a local directory and reports progress through
 * the controller's transfer display. doExecute first maps each remote path to a local destination,
 * asking for a single file's name when enabled and offering to create a missing directory. It then
 * connects and logs in if the client is not already connected, streams each file to disk and calls
 * the postProcessFile hook. The cancel flag and the task status are shared by all steps, and
 * doExecute checks both after each step so it can stop early.
 */
package selveria.cfmu.chmi.task.flight;

import selveria.cfmu.chmi.controller.flight.FtpTransferControllerStub;
import selveria.cfmu.chmi.log.LoggerAccess;
import selveria.cfmu.chmi.model.MessageLevel;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.PromptOptions;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sun.net.TelnetInputStream;
import sun.net.ftp.FtpClient;
import sun.net.ftp.FtpProtocolException;

/**
 * Subclasses can change the start and end banner texts and act on each saved file through
 * postProcessFile.
 */
public class FtpTransferTask<S extends FtpTransferControllerStub> extends AbstractTask<S> {
	private static final byte LINE_FEED = 10;
	private static final byte CARRIAGE_RETURN = 13;
	/**
	 * Template for the banners built by getNewSeparator, which overwrites its middle with the
	 * message.
	 */
	private static final String SEPARATOR = "===============================================================";

	private final FtpParameter ftpParam;

	/**
	 * Held without copying, so it is the caller's list, and setRemoteFiles changes that same list.
	 */
	private final List<String> remoteFiles;
	private final String outputDir;
	private final String port;

	private final FtpClient ftpClient;
	private final boolean transferAll;
	private final boolean promptForDestinationIfSingleFile;
	
	/**
	 * Set by attemptCancel and read between steps of doExecute, so cancelling stops the transfer
	 * at the next check rather than in the middle of a file.
	 */
	private boolean cancel;
	
	/**
	 * Public form with the task name "FTP transfer"; a single selected file always triggers the
	 * destination prompt.
	 */
	public FtpTransferTask(UsageContext context, FtpParameter ftpParam, List<String> remoteFiles, String outputDir,
			String port, boolean transferAll) {
		this(context, "FTP transfer", ftpParam, remoteFiles, outputDir, port, transferAll, true);
	}

	@Override
	protected boolean isCancelled() {
		return this.cancel;
	}
	
	/**
	 * Replaces the contents in place, which requires the list given to the constructor to be
	 * modifiable.
	 */
	protected void setRemoteFiles(List<String> remoteFiles) {
		this.remoteFiles.clear();
		this.remoteFiles.addAll(remoteFiles);
	}
	
	protected FtpTransferTask(UsageContext context, String name, FtpParameter ftpParam, List<String> remoteFiles, String outputDir,
			String port, boolean transferAll, boolean promptForDestinationIfSingleFile) {
		super(context, name);
		this.ftpParam = ftpParam;
		this.remoteFiles = remoteFiles;
		this.outputDir = outputDir;
		this.port = port;
		this.transferAll = transferAll;

		// One client per task; doExecute opens it only when it is not already connected and closes
		// it in its finally block.
		this.ftpClient = FtpClient.create();
		this.cancel = false;
		
		this.promptForDestinationIfSingleFile = promptForDestinationIfSingleFile;
	}

	@Override
	protected boolean attemptCancel() {
		this.cancel = true;
		return this.cancel;
	}
	
	/**
	 * Only an OK answer creates the directory; any other answer marks the task cancelled, which
	 * the status check after this call in doExecute sees.
	 */
	private void createParentDirectoryIfNecessary(File dir) throws IOException {
		if (!dir.exists()) {
			PromptChoices choice = getResponsibleController().notifyMessage(MessageLevel.QUESTION,
					"Output Directory Not Existing", "The Output Directory Does Not Exist!\nDo You Want To Create It?",
					"", PromptOptions.YES_NO);

			if (choice == PromptChoices.OK) {
				boolean success = dir.mkdirs();
				if (!success) {
					throw new IOException("Unable to create directory\n" + dir.getAbsolutePath());
				}
			} else {
				setStatusCancelled(null);
			}
		}
	}
	
	/**
	 * The local destinations are resolved and checked before the connection to the server is opened.
	 */
	@Override
	protected void doExecute() throws Throwable {
		// Named in the ServiceException that wraps any IOException, so the message tells which
		// step failed.
		String activity = "";
		// Set once the start banner is written, so the end banner is written only when a start
		// banner exists.
		boolean started = false;
		try {
			if (this.outputDir == null) {
				throw new ServiceException("Output Directory Cannot Be Null!");
			}

			if (this.remoteFiles.size() == 0) {
				throw new ServiceException("Nothing Selected!");
			}

			// A status other than RUNNING may come from an earlier error or cancellation, so
			// nothing is written or opened.
			if (this.cancel || getStatus() != TaskStatus.RUNNING) {
				return;
			}

			// Keyed by remote path, so a path listed twice gets one entry; two paths with the same
			// last segment resolve to the same local file.
			Map<String, String> sourceToDestFileNames = new HashMap<>();
			
			// parse the input files names and verify the local destination
			for (String file : this.remoteFiles) {
				// Takes the text after the last slash or backslash, e.g. "/var/log/app.log" gives
				// 9 and "app.log"; a name without separators gives -1 and is kept whole.
				final int indexOfLastSeparator = Math.max(file.lastIndexOf("/"), file.lastIndexOf("\\"));
				String destFileName = this.outputDir + File.separator + file.substring(indexOfLastSeparator + 1);

				// if there is only one file, we prompt the user for a specific file name
				if (this.remoteFiles.size() == 1 && this.promptForDestinationIfSingleFile) {
					// A null answer means the user dismissed the prompt, so the task is cancelled
					// before any connection is made.
					destFileName = this.getResponsibleController().selectDestination(destFileName);
					if (destFileName == null) {
						setStatusCancelled(null);
						return;
					}
				}
				
				// check the destination directory and create it if needed
				File toFile = new File(destFileName);
				createParentDirectoryIfNecessary(toFile.getParentFile());

				if (this.cancel || getStatus() != TaskStatus.RUNNING) {
					return;
				}
				
				// store information mapping the downloaded remote file to the local one
				sourceToDestFileNames.put(file, destFileName);
			}

			// ok we got all the information we need, now we can start downloading
			log("\n", false);
			// A return inside the try still runs the finally block, which closes the connection
			// and writes the end banner.
			log(getNewSeparator(getStartMessage()), false);
			started = true;

			if (!isServerOpen()) {
				activity = "Opening Connection";
				// An empty host makes openServer log an error and set the status to finished with
				// error, so the check below stops the task before login.
				this.openServer(this.ftpParam.getServerName(), this.port);
				if (this.cancel || getStatus() != TaskStatus.RUNNING) {
					return;
				}

				activity = "Logging In";
				this.login(this.ftpParam.getUserId(), this.ftpParam.getPassword());
				if (this.cancel || getStatus() != TaskStatus.RUNNING) {
					return;
				}
			}

			// Files are fetched one after another over the same connection, each written fully
			// before the next is requested.
			for (String file : this.remoteFiles) {
				activity = "Looking For [" + file + "]";
				// Returns null for a blank path after logging an error; the status check below
				// then stops before createFile would read it.
				FilterInputStream inputStream = this.get(file);
				if (this.cancel || getStatus() != TaskStatus.RUNNING) {
					return;
				}
				
				String fileName = sourceToDestFileNames.get(file);
				createFile(fileName, inputStream);
				if (this.cancel || getStatus() != TaskStatus.RUNNING) {
					return;
				}
				
				this.postProcessFile(fileName);
				if (this.cancel || getStatus() != TaskStatus.RUNNING) {
					return;
				}
			}
		} catch (IOException e) {
			// Replaces the IOException with a ServiceException whose message names the step held
			// in activity.
			throw new ServiceException("While " + activity + "\nThe Following Error Occurred:\n" + e.getMessage());
		} finally {
			// Runs on success, early return and failure, so the connection is closed in every case
			// once it was opened.
			if (isServerOpen()) {
				activity = "Closing Connection";
				this.close();
			}
			if (started) {
				this.log(getNewSeparator(this.getEndMessage()), false);
			}
		}
	}
	
	/**
	 * Called with the local path after each file is written; the base class does nothing, and an
	 * exception here ends the remaining transfers.
	 */
	protected void postProcessFile(String localFileName) throws Throwable {}

	protected String getStartMessage() {
		return "Transfer " + (this.transferAll ? "All" : "Selected") + " Start";
	}

	protected String getEndMessage() {
		return "Transfer " + (this.transferAll ? "All" : "Selected") + " End";
	}

	private boolean isServerOpen() {
		return this.ftpClient.isConnected();
	}

	/**
	 * A failing close is logged, not thrown, so it cannot replace an exception already leaving
	 * doExecute.
	 */
	private void close() {
		try {
			this.ftpClient.close();
		} catch (IOException e) {
			LoggerAccess.getLogger().log("Unable to close FTP client connection", e);
		}
	}

	private FilterInputStream get(String path) throws IOException {
		String file = path;
		if ((file == null) || (file.trim().length() == 0)) {
			this.log("No Files Were Entered!", true);
			return null;
		}
		file = file.trim();

		TelnetInputStream tis = null;
		try {
			// Binary mode keeps the bytes as sent; the only conversion is the CR insertion done by
			// createFile.
			this.ftpClient.setBinaryType();
			tis = new TelnetInputStream(this.ftpClient.getFileStream(file), true);
		} catch (FtpProtocolException ex) {
			throw new IOException(ex);
		}
		tis.setStickyCRLF(true);
		// The server's reply to the retrieve request goes to the transfer display.
		this.log(this.ftpClient.getLastResponseString(), false);
		return tis;
	}

	/**
	 * A blank user or password is logged as an error and ends the task through the status check
	 * that follows in doExecute; both values are trimmed before use.
	 */
	private void login(String user, String passWord) throws IOException {
		if ((user == null) || (user.trim().length() == 0)) {
			this.log("Invalid User []", true);
			return;
		}
		user = user.trim();

		if ((passWord == null) || (passWord.trim().length() == 0)) {
			this.log("Invalid Password!", true);
			return;
		}
		passWord = passWord.trim();

		try {
			this.ftpClient.login(user, passWord.toCharArray());
		} catch (FtpProtocolException ex) {
			throw new IOException(ex);
		}
		this.log(this.ftpClient.getLastResponseString(), false);
	}

	/**
	 * Every message goes to the transfer display; error messages are also shown to the user and
	 * set the task to finished with error, which stops doExecute at its next status check.
	 */
	private void log(String txt, boolean isError) {
		this.getResponsibleController().displayFtpTransferMessage(txt);
		if (isError) {
			this.getResponsibleController().showMessage(txt);
			this.setStatusFinishedError(null);
		}
	}

	private void openServer(String host, String portString) throws IOException {
		if ((host == null) || (host.trim().length() <= 0)) {
			this.log("Open Fail: No Host Entered!", true);
			return;
		}
		host = host.trim();

		try {
			if ((portString != null) && (portString.trim().length() > 0)) {
				// A non-numeric port throws NumberFormatException, which the IOException handler
				// in doExecute does not wrap.
				int portNo = Integer.parseInt(portString.trim());
				this.ftpClient.connect(new InetSocketAddress(host, portNo));
			} else {
				// A missing or blank port falls back to 21, the standard FTP control port.
				this.ftpClient.connect(new InetSocketAddress(host, 21));
			}
		} catch (FtpProtocolException ex) {
			throw new IOException(ex);
		}

		if (this.ftpClient.isConnected()) {
			this.log("Connection Opened." + this.ftpClient.getLastResponseString(), false);
		}
	}

	/**
	 * Writes a CR before every LF byte. Input already using CRLF therefore ends up as CR CR LF.
	 * The input stream is closed here, which closes its data connection.
	 */
	private static void createFile(String absolutePath, FilterInputStream filterInputStream) throws IOException {
		File toFile = null;
		FileOutputStream fos = null;
		try {
			toFile = new File(absolutePath);
			fos = new FileOutputStream(toFile);
			// Reads in 4096-byte blocks but writes byte by byte so that a CR can be inserted
			// before each LF.
			byte[] buffer = new byte[4096];
			int bytesRead;
			while ((bytesRead = filterInputStream.read(buffer)) != -1) {
				for (int i = 0; i < bytesRead; i++) {
					if (buffer[i] == LINE_FEED) {
						fos.write(CARRIAGE_RETURN);
					}

					fos.write(buffer[i]);
				}
			}
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ex) {
					LoggerAccess.getLogger().log("Unable to close output stream", ex);
				}
			}
			// Runs even when writing fails, so the stream is closed in every case.
			filterInputStream.close();
		}
	}

	private static String getNewSeparator(String msg) {
		StringBuffer sb = new StringBuffer(SEPARATOR);
		// Integer division centres the message, the left side getting one '=' fewer when the
		// leftover is odd; a message longer than the template gives a negative start, which
		// replace rejects.
		int startAt = (sb.length() - msg.length()) / 2;
		sb.replace(startAt, startAt + msg.length(), msg);
		sb.append("\n");
		return sb.toString();
	}
}

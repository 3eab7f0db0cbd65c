/*
 * Downloads a single remote file with the FTP transfer logic and then opens the local copy in an
 * external viewer program. The constructor passes one file, no destination prompt and the
 * "Selected" mode to the base task, so the file goes to the output directory under its remote base
 * name. doExecute checks the viewer path before any transfer starts, and postProcessFile launches
 * the viewer once the file is written.
 */
package selveria.cfmu.chmi.task.flight;

import selveria.cfmu.chmi.controller.flight.FtpTransferControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.task.ServiceException;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class ViewFileTask<S extends FtpTransferControllerStub> extends FtpTransferTask<S> {
	
	/**
	 * A command line, possibly with arguments, that is split on whitespace before the file name is
	 * appended.
	 */
	private final String logViewerPath;
	
	public ViewFileTask(UsageContext context, FtpParameter ftpParam, String remoteFile, String outputDir,
			String port, String logViewerPath) {
		// Arrays.asList gives a fixed-size list, so this task cannot be retargeted with
		// setRemoteFiles.
		super(context, "View File", ftpParam, Arrays.asList(remoteFile), outputDir, port, false, false);
		this.logViewerPath = logViewerPath;
	}
	
	@Override
	protected void doExecute() throws Throwable {
		// Checked before the transfer, so a missing viewer fails without contacting the server.
		if (this.logViewerPath == null || this.logViewerPath.trim().length() == 0) {
			throw new ServiceException("External Log Viewer Not Found!");
		}
		
		super.doExecute();
	}
	
	@Override
	protected void postProcessFile(String localFileName) throws ServiceException {
		try {
			List<String> command = new ArrayList<>();
			// StringTokenizer splits on whitespace, e.g. "viewer -r" with "/out/app.log" gives the
			// command viewer, -r, /out/app.log; a program path containing spaces would also be
			// split.
			StringTokenizer tokenizer = new StringTokenizer(this.logViewerPath);
			while (tokenizer.hasMoreTokens()) {
				command.add(tokenizer.nextToken());
			}
			command.add(localFileName);
			// exec starts the viewer without waiting for it, so the success message only means the
			// process was started.
			Runtime.getRuntime().exec(command.toArray(new String[command.size()]));
			this.getResponsibleController().showMessage("Selected File Opened Successfully.");
		} catch (IOException ex) {
			throw new ServiceException("Impossible To Open The External View Due To The Following Error: "
					+ ex.getMessage());
		}
	}

	@Override
	protected String getStartMessage() {
		return "Transfer Before Viewing Start";
	}

	@Override
	protected String getEndMessage() {
		return "Transfer Before Viewing End";
	}
}

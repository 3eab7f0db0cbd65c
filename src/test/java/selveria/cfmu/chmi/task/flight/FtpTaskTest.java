/*
 * Exercises the FTP download, file-view and RPL-save tasks against an Apache FtpServer started on
 * the loopback address before each test and stopped after it. Each test gets a fresh server whose
 * single user has a temporary home seeded with "a.log" and "logs/b.log". The IFPS and RPL server
 * settings both point at that login. Tests run a task through the inherited run helper and then
 * check its status, the files written to the local temporary directory (LF endings come back as
 * CRLF), and the banners, prompts and messages that the recording controller captured.
 */
package selveria.cfmu.chmi.task.flight;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import selveria.cfmu.chmi.controller.flight.FtpTransferControllerStub;
import selveria.cfmu.chmi.model.PromptChoices;
import selveria.cfmu.chmi.model.TaskStatus;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.TaskTest;
import selveria.cfmu.chmi.task.flight.rpl.SaveRplsTask;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.RfpdKey;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;
import selveria.cfmu.cua.standin.RplServerStandIn.StoredRpl;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * FTP downloads from a real FTP server on 127.0.0.1: J16-J18.
 */
class FtpTaskTest extends TaskTest {

	/**
	 * Password of the one FTP user; transferErrors passes a different one to make the login fail.
	 */
	private static final String PASSWORD = "secret";

	/**
	 * FTP root of the user, filled in startFtp; JUnit creates a fresh directory for each test.
	 */
	@TempDir
	Path home;
	/**
	 * Download target for the tasks, separate from the FTP root so a download never overwrites its
	 * source.
	 */
	@TempDir
	Path local;
	private FtpServer ftp;
	/**
	 * Kept as text because the task constructors take the port as a String; set only once the
	 * server has started.
	 */
	private String port;

	@BeforeEach
	void startFtp() throws Exception {
		final FtpServerFactory factory = new FtpServerFactory();
		final ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("127.0.0.1");
		// Port 0 lets the operating system pick a free port, so parallel or repeated runs do not
		// collide; the bound port is read from the listener after start.
		listenerFactory.setPort(0);
		final Listener listener = listenerFactory.createListener();
		factory.addListener("default", listener);
		final BaseUser user = new BaseUser();
		user.setName(USER);
		user.setPassword(PASSWORD);
		user.setHomeDirectory(home.toString());
		// The user must be registered before createServer, otherwise logins with USER and PASSWORD
		// fail.
		factory.getUserManager().save(user);
		ftp = factory.createServer();
		ftp.start();
		port = Integer.toString(listener.getPort());
		// Both server settings share one FtpParameter object, so changing a field through one also
		// changes the other.
		server.ifps.ftpParameter = login(USER, PASSWORD);
		server.rpl.ftpParameter = server.ifps.ftpParameter;
		// Written with bare LF endings so the tests can see the CRLF conversion done by the
		// download.
		Files.writeString(home.resolve("a.log"), "L1\nL2\n");
		// A file in a subdirectory shows that only the file name is kept locally: "logs/b.log"
		// lands as "b.log" directly in the target.
		Files.createDirectory(home.resolve("logs"));
		Files.writeString(home.resolve("logs/b.log"), "B\n");
	}

	@AfterEach
	void stopFtp() {
		ftp.stop();
	}

	private static FtpParameter login(String user, String password) {
		final FtpParameter parameter = new FtpParameter();
		parameter.setServerName("127.0.0.1");
		parameter.setUserId(user);
		parameter.setPassword(password);
		return parameter;
	}

	private FtpTransferTask<?> transfer(FtpParameter parameter, String outputDir, String... files) {
		// Copies the varargs into a mutable ArrayList instead of passing the unmodifiable List.of
		// result; an empty varargs gives an empty list, the "Nothing Selected!" case.
		return run(new FtpTransferTask<>(context(FtpTransferControllerStub.class), parameter, new ArrayList<>(List.of(files)), outputDir, port, true));
	}

	private List<String> banners() {
		final List<String> texts = new ArrayList<>();
		// The first argument of each displayFtpTransferMessage call is the banner text, kept in
		// call order.
		recorder.calls("displayFtpTransferMessage").forEach(args -> texts.add((String) args[0]));
		return texts;
	}

	private String read(Path file) throws Exception {
		return Files.readString(file);
	}

	/**
	 * Sockets of this machine left half closed (CLOSE_WAIT, state 08): the peer closed them, this side did not. The
	 * FTP server's control connections are left out.
	 */
	private long halfClosedSockets() throws Exception {
		// /proc/net/tcp prints the local port as four uppercase hex digits, so port 2121 becomes
		// ":0849", which is matched against the end of the local address field.
		final String ftpPort = String.format(":%04X", Integer.parseInt(port));
		long count = 0;
		for (String table : List.of("/proc/net/tcp", "/proc/net/tcp6")) {
			// After splitting, field 1 is the local address and field 3 the state; the header line
			// carries "st" in field 3 and so never counts. This reads Linux proc files, so the
			// test needs a Linux host.
			count += Files.readAllLines(Path.of(table)).stream().map(line -> line.trim().split("\\s+"))
					.filter(fields -> fields[3].equals("08") && !fields[1].endsWith(ftpPort)).count();
		}
		return count;
	}

	private static Rfpd rfpd(String adep) {
		final RfpdKey key = new RfpdKey();
		key.setAdep(adep);
		final Rfpd rfpd = new Rfpd();
		rfpd.setKey(key);
		return rfpd;
	}

	@Test
	void j16_downloadsFilesWithCrBeforeLf() throws Exception {
		// The count is taken first so that sockets opened by other processes cancel out; an equal
		// count afterwards means the transfer left no new CLOSE_WAIT sockets.
		final long halfClosed = halfClosedSockets();
		assertStatus(TaskStatus.FINISHED_SUCCESS, null, transfer(server.ifps.ftpParameter, local.toString(), "a.log", "logs/b.log"));
		assertEquals(halfClosed, halfClosedSockets(), "data connections left open");
		assertEquals("L1\r\nL2\r\n", read(local.resolve("a.log")));
		assertEquals("B\r\n", read(local.resolve("b.log")));
		// Index 1 rather than 0: the start banner is the second message shown, and the end banner
		// is the last one.
		assertTrue(banners().get(1).contains("Transfer All Start"));
		assertTrue(banners().get(banners().size() - 1).contains("Transfer All End"));
	}

	@Test
	void missingOutputFolderIsCreatedOnYesAndCancelsOnNo() throws Exception {
		// No answer is preset here, so the prompt falls back to creating the folder and the
		// download continues into it.
		transfer(server.ifps.ftpParameter, local.resolve("new").toString(), "a.log", "logs/b.log");
		assertEquals("L1\r\nL2\r\n", read(local.resolve("new/a.log")));
		recorder.answer(PromptChoices.NO);
		assertStatus(TaskStatus.CANCELLED, null, transfer(server.ifps.ftpParameter, local.resolve("no").toString(), "a.log", "logs/b.log"));
		// Each of the two transfers asks exactly once, with the same text.
		assertEquals(List.of("The Output Directory Does Not Exist!\nDo You Want To Create It?", "The Output Directory Does Not Exist!\nDo You Want To Create It?"), recorder.prompts());
		assertFalse(Files.exists(local.resolve("no")));
	}

	@Test
	void transferErrors() {
		assertStatus(TaskStatus.FINISHED_ERROR, "Nothing Selected!", transfer(server.ifps.ftpParameter, local.toString()));
		// A blank user name is refused; the message shows empty brackets for the one-space name,
		// and it is the second recorded message.
		assertStatus(TaskStatus.FINISHED_ERROR, null, transfer(login(" ", PASSWORD), local.toString(), "a.log", "logs/b.log"));
		assertEquals("Invalid User []", recorder.messages().get(1));
		final FtpTransferTask<?> wrongPassword = transfer(login(USER, "wrong"), local.toString(), "a.log", "logs/b.log");
		assertEquals(TaskStatus.FINISHED_ERROR, wrongPassword.getStatus());
		// The status message starts with the step that failed, then a line break, then the detail;
		// the full message is the assertion's failure text.
		assertTrue(wrongPassword.getStatusMessage().startsWith("While Logging In\n"), wrongPassword.getStatusMessage());
		// A failed login writes no file locally.
		assertFalse(Files.exists(local.resolve("a.log")));
	}

	@Test
	void j17_viewsOneFileWithTheViewer() throws Exception {
		// /bin/true ignores its arguments and exits at once, so the viewer step succeeds without
		// opening anything.
		run(new ViewFileTask<>(context(FtpTransferControllerStub.class), server.ifps.ftpParameter, "logs/b.log", local.toString(), port, "/bin/true -x"));
		assertEquals("B\r\n", read(local.resolve("b.log")));
		assertEquals("Selected File Opened Successfully.", recorder.messages().get(0));
		assertTrue(banners().get(1).contains("Transfer Before Viewing Start"));
	}

	@Test
	void viewerIsCheckedBeforeAnyTransfer() {
		// A blank viewer command fails before any connection, which is why no banner is recorded.
		assertStatus(TaskStatus.FINISHED_ERROR, "External Log Viewer Not Found!",
				run(new ViewFileTask<>(context(FtpTransferControllerStub.class), server.ifps.ftpParameter, "a.log", local.toString(), port, " ")));
		assertTrue(banners().isEmpty());
	}

	@Test
	void j18_savesRplQueryResultWhereChosen() throws Exception {
		// Two stored RPLs, of which only the LFPG one matches the query, so the saved file holds
		// one line.
		server.rpl.storedRpls.add(new StoredRpl(rfpd("LFPG"), "+ LFPG RPL", null));
		server.rpl.storedRpls.add(new StoredRpl(rfpd("EGLL"), "+ EGLL RPL", null));
		// The RPL output folder is the same directory the FTP server serves.
		server.rpl.rpls.outputFolder = home.toFile();
		final String chosen = local.resolve("saved.txt").toString();
		// The destination dialog returns this path, so the result is written to saved.txt.
		recorder.returns("selectDestination", chosen);
		assertStatus(TaskStatus.FINISHED_SUCCESS, null,
				run(new SaveRplsTask<>(context(FtpTransferControllerStub.class), RPLServer.RPL, server.rpl.ftpParameter, local.toString(), port, rfpd("LFPG"), 10, true)));
		assertEquals("+ LFPG RPL\r\n", read(local.resolve("saved.txt")));
		// In notifyMessage the text is argument 2 and the saved path is argument 3.
		assertEquals(chosen, recorder.last("notifyMessage")[3]);
		assertEquals("The query result was successfully saved in:", recorder.last("notifyMessage")[2]);
	}
}

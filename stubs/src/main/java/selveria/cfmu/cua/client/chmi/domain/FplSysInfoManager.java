/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.flight.shared.AN1LogFileNames;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;
import selveria.cfmu.cua.domain.flight.shared.ServerLogFileNames;
import selveria.cfmu.cua.domain.flight.shared.SysParam;
import selveria.cfmu.cua.domain.flight.shared.SysParamSelector;

/**
 * Reaches the system information and parameters of an IFPS or IFPUV server.
 */
public interface FplSysInfoManager {

	MethodResult<AN1LogFileNames> getAN1LogFileNames(ClientContext context) throws RemoteCUAException;

	/**
	 * The FTP server, user and password to fetch the server's files with.
	 */
	MethodResult<FtpParameter> getFTPServerName(ClientContext context) throws RemoteCUAException;

	MethodResult<ServerLogFileNames> getLogFileNames(ClientContext context) throws RemoteCUAException;

	MethodResult<String[]> getRemoteSysInfo(ClientContext context) throws RemoteCUAException;

	MethodResult<SysParam[]> getSystemParameters(SysParamSelector selector, ClientContext context) throws RemoteCUAException;

	MethodResult<Void> setSystemParameters(SysParam[] sysParam, ClientContext context) throws RemoteCUAException;

	MethodResult<String[]> getLocalSysInfo(ClientContext context) throws RemoteCUAException;
}

/* Stand-in for the flight-plan server: alerts, activity log and system information, as each server has them. */
package selveria.cfmu.cua.standin;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.client.chmi.domain.ActivityLogManager;
import selveria.cfmu.cua.client.chmi.domain.FlightAlertManager;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.shared.AN1LogFileNames;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogClassification;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogInfo;
import selveria.cfmu.cua.domain.flight.shared.AlertMessage;
import selveria.cfmu.cua.domain.flight.shared.AlertMessageId;
import selveria.cfmu.cua.domain.flight.shared.FtpParameter;
import selveria.cfmu.cua.domain.flight.shared.Operator;
import selveria.cfmu.cua.domain.flight.shared.ServerLogFileNames;
import selveria.cfmu.cua.domain.flight.shared.SysParam;
import selveria.cfmu.cua.domain.flight.shared.SysParamSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What every server keeps: the operators' alerts and the registered alert observers, the activity
 * log, the system parameters, and the system information that callers fill in.
 */
public abstract class CommonStandIn implements FlightAlertManager, ActivityLogManager {

	public Operator[] operators;
	public String[] remoteSysInfo;
	public String[] localSysInfo;
	public FtpParameter ftpParameter;
	public ServerLogFileNames logFileNames;
	public AN1LogFileNames an1LogFileNames;
	/**
	 * The polling period handed to a registered alert observer.
	 */
	public int alertPollingPeriod;
	public final List<ActivityLogInfo> activityLog = new ArrayList<>();

	private final List<AlertMessage> alerts = new ArrayList<>();
	private final Set<String> observers = new HashSet<>();
	private final Set<String> usersWithNewAlerts = new HashSet<>();
	private final Map<String, SysParam> systemParameters = new LinkedHashMap<>();
	private int lastId;

	/**
	 * A new id, unique on this server.
	 */
	protected synchronized String nextId() {
		return Integer.toString(++lastId);
	}

	// Alerts

	/**
	 * Refused for no operators, unless sent to all.
	 */
	@Override
	public synchronized void sendAlert(String alertMsg, String[] operators, boolean sendToAllOperators, ClientContext context) throws RemoteCUAException {
		if (!sendToAllOperators && (operators == null || operators.length == 0)) {
			throw new RemoteCUAException("No operators to send the alert to");
		}
		final AlertMessage alert = new AlertMessage();
		final AlertMessageId id = new AlertMessageId();
		id.setId(nextId());
		alert.setId(id);
		alert.setText(alertMsg);
		alert.setOperators(sendToAllOperators ? null : operators.clone());
		alerts.add(alert);
		for (String observer : observers) {
			if (isFor(alert, observer)) {
				usersWithNewAlerts.add(observer);
			}
		}
	}

	/**
	 * An alert sent to all operators has no operator list.
	 */
	private static boolean isFor(AlertMessage alert, String user) {
		return alert.getOperators() == null || Arrays.asList(alert.getOperators()).contains(user);
	}

	@Override
	public synchronized MethodResult<AlertMessage[]> getAlerts(ClientContext context) {
		usersWithNewAlerts.remove(context.getUser());
		final List<AlertMessage> visible = new ArrayList<>();
		for (AlertMessage alert : alerts) {
			if (isFor(alert, context.getUser())) {
				visible.add(alert);
			}
		}
		return MethodResult.success(visible.toArray(new AlertMessage[visible.size()]));
	}

	@Override
	public synchronized void acknowledgeAlert(AlertMessageId[] ids, ClientContext context) throws RemoteCUAException {
		for (AlertMessageId id : ids) {
			findAlert(id).setAcknowledged(true);
		}
	}

	@Override
	public synchronized void deleteAlert(AlertMessageId[] ids, ClientContext context) throws RemoteCUAException {
		for (AlertMessageId id : ids) {
			alerts.remove(findAlert(id));
		}
	}

	private AlertMessage findAlert(AlertMessageId id) throws RemoteCUAException {
		for (AlertMessage alert : alerts) {
			if (alert.getId().equals(id)) {
				return alert;
			}
		}
		throw new RemoteCUAException("Unknown alert " + id.getId());
	}

	@Override
	public MethodResult<Operator[]> getOperatorsList(ClientContext context) {
		return MethodResult.success(operators);
	}

	// Alert observers: the server's register-callback managers

	/**
	 * Registers the caller's user as alert observer and returns the polling period.
	 */
	public synchronized MethodResult<Integer> add(ClientContext context) {
		observers.add(context.getUser());
		return MethodResult.success(alertPollingPeriod);
	}

	public synchronized MethodResult<Boolean> isNewAlert(ClientContext context) throws RemoteCUAException {
		if (!observers.contains(context.getUser())) {
			throw new RemoteCUAException("No alert observer registered for " + context.getUser());
		}
		return MethodResult.success(usersWithNewAlerts.contains(context.getUser()));
	}

	public synchronized void remove(ClientContext context) throws RemoteCUAException {
		if (!observers.remove(context.getUser())) {
			throw new RemoteCUAException("No alert observer registered for " + context.getUser());
		}
		usersWithNewAlerts.remove(context.getUser());
	}

	// Activity log

	@Override
	public synchronized MethodResult<ActivityLogInfo[]> getActivityLogByClassification(DateTime logTime, ActivityLogClassification classification, ClientContext context) {
		final List<ActivityLogInfo> found = new ArrayList<>();
		for (ActivityLogInfo info : activityLog) {
			if (info.getTime().getTime() >= logTime.getTime() && classification.equals(info.getClassification())) {
				found.add(info);
			}
		}
		return MethodResult.success(found.toArray(new ActivityLogInfo[found.size()]));
	}

	@Override
	public synchronized MethodResult<ActivityLogInfo[]> getActivityLogByOperator(DateTime logTime, String operator, ClientContext context) {
		final List<ActivityLogInfo> found = new ArrayList<>();
		for (ActivityLogInfo info : activityLog) {
			if (info.getTime().getTime() >= logTime.getTime() && operator.equals(info.getOperator())) {
				found.add(info);
			}
		}
		return MethodResult.success(found.toArray(new ActivityLogInfo[found.size()]));
	}

	// System information: the server's sys-info managers

	public MethodResult<AN1LogFileNames> getAN1LogFileNames(ClientContext context) {
		return MethodResult.success(an1LogFileNames);
	}

	public MethodResult<FtpParameter> getFTPServerName(ClientContext context) {
		return MethodResult.success(ftpParameter);
	}

	public MethodResult<ServerLogFileNames> getLogFileNames(ClientContext context) {
		return MethodResult.success(logFileNames);
	}

	public MethodResult<String[]> getRemoteSysInfo(ClientContext context) {
		return MethodResult.success(remoteSysInfo);
	}

	public MethodResult<String[]> getLocalSysInfo(ClientContext context) {
		return MethodResult.success(localSysInfo);
	}

	/**
	 * The parameter the selector names, or all of them for a selector with no name.
	 */
	public synchronized MethodResult<SysParam[]> getSystemParameters(SysParamSelector selector, ClientContext context) {
		if (selector == null || selector.getName() == null) {
			return MethodResult.success(systemParameters.values().toArray(new SysParam[systemParameters.size()]));
		}
		final SysParam param = systemParameters.get(selector.getName());
		return MethodResult.success(param == null ? new SysParam[0] : new SysParam[] { param });
	}

	public synchronized MethodResult<Void> setSystemParameters(SysParam[] sysParam, ClientContext context) {
		for (SysParam param : sysParam) {
			systemParameters.put(param.getName(), param);
		}
		return MethodResult.success(null);
	}
}

/*
 * Gathers activity log entries from an FPL or RPL server, selected either by operator or by log
 * classification, and passes them all to the controller in one list. Static factories set exactly
 * one server and exactly one of the two selection lists, replacing a null list with an empty one.
 * doExecute picks the provider from the server field and the query from whichever list is present,
 * making one service call per list element.
 */
package selveria.cfmu.chmi.task.flight;

import selveria.cfmu.chmi.controller.flight.ActivityLogControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.FPServer;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.cua.domain.DateTime;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogClassification;
import selveria.cfmu.cua.domain.flight.shared.ActivityLogInfo;
import selveria.cfmu.cua.domain.flight.shared.Operator;

import java.util.ArrayList;
import java.util.List;

public class GetActivityLogTask extends AbstractTask<ActivityLogControllerStub> {
	private final List<Operator> operators;
	private final List<ActivityLogClassification> types;

	private final FPServer fpServer;
	private final RPLServer rplServer;

	private final DateTime time;

	/**
	 * A null operator list becomes an empty one, so the task runs without any service call and
	 * displays an empty log.
	 */
	public static GetActivityLogTask createByOperatorTask(UsageContext context, FPServer server, List<Operator> operators, DateTime time) {
		return new GetActivityLogTask(context, server, null, operators != null ? operators : new ArrayList<>(), null, time);
	}

	public static GetActivityLogTask createByOperatorTask(UsageContext context, RPLServer server, List<Operator> operators, DateTime time) {
		return new GetActivityLogTask(context, null, server, operators != null ? operators : new ArrayList<>(), null, time);
	}

	public static GetActivityLogTask createByTypeTask(UsageContext context, FPServer server, List<ActivityLogClassification> types, DateTime time) {
		return new GetActivityLogTask(context, server, null, null, types != null ? types : new ArrayList<>(), time);
	}

	public static GetActivityLogTask createByTypeTask(UsageContext context, RPLServer server, List<ActivityLogClassification> types, DateTime time) {
		return new GetActivityLogTask(context, null, server, null, types != null ? types : new ArrayList<>(), time);
	}

	/**
	 * Both lists are copied, and the stored time is the result of time.copy(), so later changes to
	 * the caller's arguments do not change the query; a null time fails here.
	 */
	private GetActivityLogTask(UsageContext context, FPServer fpServer, RPLServer rplServer, List<Operator> operators, List<ActivityLogClassification> types,
			DateTime time) {
		super(context, "Get Activity Logs");
		this.fpServer = fpServer;
		this.rplServer = rplServer;
		this.operators = operators != null ? new ArrayList<>(operators) : null;
		this.types = types != null ? new ArrayList<>(types) : null;
		this.time = time.copy();
	}

	@Override
	public boolean canBeForgotten() {
		return true;
	}

	@Override
	protected void doExecute() throws Throwable {
		List<ActivityLogInfo> logs = new ArrayList<>();

		if (this.fpServer != null) {
			// Operators are checked before types; the factories never set both, so exactly one
			// branch applies.
			if (this.operators != null) {
				// by Operator on FPS
				for (Operator op : this.operators) {
					// Each operator is queried by name; results are appended in operator order,
					// and a null result adds nothing.
					ActivityLogInfo[] results = FplCuaServiceProvider.getActivityLogByOperator(this.getContextualString(), this.fpServer, this.time, op.getName());
					if (results != null) {
						for (ActivityLogInfo result : results) {
							logs.add(result);
						}
					}
				}
			} else if (this.types != null) {
				// by Type on FPS
				for (ActivityLogClassification type : this.types) {
					ActivityLogInfo[] results = FplCuaServiceProvider.getActivityLogByClassification(this.getContextualString(), this.fpServer, this.time, type);
					if (results != null) {
						for (ActivityLogInfo result : results) {
							logs.add(result);
						}
					}
				}
			} else {
				throw new IllegalArgumentException("Neither Operators nor Log Types server specified");
			}
		} else if (this.rplServer != null) {
			if (this.operators != null) {
				// by Operator on RPLS
				for (Operator op : this.operators) {
					ActivityLogInfo[] results = RplCuaServiceProvider.getActivityLogByOperator(this.getContextualString(), this.rplServer, this.time, op.getName());
					if (results != null) {
						for (ActivityLogInfo result : results) {
							logs.add(result);
						}
					}
				}
			} else if (this.types != null) {
				// by Type on RPLS
				for (ActivityLogClassification type : this.types) {
					ActivityLogInfo[] results = RplCuaServiceProvider.getActivityLogByClassification(this.getContextualString(), this.rplServer, this.time, type);
					if (results != null) {
						for (ActivityLogInfo result : results) {
							logs.add(result);
						}
					}
				}
			} else {
				throw new IllegalArgumentException("Neither Operators nor Log Types server specified");
			}
		} else {
			throw new IllegalArgumentException("Neither FPL nor RPL server specified");
		}

		// All results go to the controller in a single call, even when they are empty.
		this.getResponsibleController().displayActivityLog(logs);
	}

}

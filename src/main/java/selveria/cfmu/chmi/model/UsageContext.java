package selveria.cfmu.chmi.model;

import selveria.cfmu.chmi.controller.ControllerStub;

/**
 * The place a task is used from (a window): its name and the controller responsible for it.
 */
public class UsageContext {

	private final String name;
	private final ControllerStub responsibleController;

	public UsageContext(String name, ControllerStub responsibleController) {
		this.name = name;
		this.responsibleController = responsibleController;
	}

	public String getName() {
		return name;
	}

	public ControllerStub getResponsibleController() {
		return responsibleController;
	}
}

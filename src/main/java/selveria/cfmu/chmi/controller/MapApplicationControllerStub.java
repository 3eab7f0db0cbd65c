package selveria.cfmu.chmi.controller;

import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.map.MapComponent;
import selveria.cfmu.chmi.model.map.UniqueIdentifierProvider;

/**
 * Controller of the map application that plots trajectories and airspace objects.
 */
public interface MapApplicationControllerStub extends ControllerStub {
	MapComponent getMapComponent(UsageContext context);

	UniqueIdentifierProvider getUniqueIdentifierProvider(UsageContext context);
}

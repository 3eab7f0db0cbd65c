package selveria.cfmu.chmi.model.map;

import selveria.cfmu.airspace.iem.RouteType;
import selveria.cfmu.chmi.model.IUniqueIdentifier;
import selveria.cfmu.cua.domain.env.EnvObjectType;

/**
 * Looks up environment objects for the map; the caller's.
 */
public interface UniqueIdentifierProvider {

	IUniqueIdentifier createOneUniqueIdentifier(String name, EnvObjectType type);

	/**
	 * The procedures of the given type (SID or STAR) that use the aerodrome.
	 */
	IUniqueIdentifier[] PtAdWhereUsed(IUniqueIdentifier aerodrome, RouteType type);

	IUniqueIdentifier adWhereUsedInDepartingDCT(IUniqueIdentifier aerodrome);

	IUniqueIdentifier adWhereUsedInArrivingDCT(IUniqueIdentifier aerodrome);
}

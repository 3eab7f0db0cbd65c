package selveria.cfmu.chmi.model;

/**
 * Identifies one object of the environment on the map; made by the map.
 */
public interface IUniqueIdentifier {
}

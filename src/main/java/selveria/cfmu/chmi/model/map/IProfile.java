package selveria.cfmu.chmi.model.map;

/**
 * The elements of one flight profile that the map can draw.
 */
public interface IProfile {
}

package selveria.cfmu.chmi.model.map;

/**
 * The profiles plotted on the map for one flight; made by the map's profile factory.
 */
public interface IProfileListProxy {

	void add(IProfile profile);
}

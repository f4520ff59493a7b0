package dst3.depinj;

/**
 * One shared instance is returned by InjectionController.getController().
 */
public interface IInjectionController {
	/**
	 * Sets every Autowired field of obj, called at the end of a Component's constructor.
	 */
	void initialize(Object obj);
}

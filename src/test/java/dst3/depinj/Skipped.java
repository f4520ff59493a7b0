package dst3.depinj;

import dst3.depinj.annotation.Autowired;
import dst3.depinj.annotation.Component;

/**
 * A Component in a package that the agent never instruments.
 */
@Component
public class Skipped {
	/**
	 * Expected to stay null because this package is not instrumented.
	 */
	@Autowired
	public Object value;
}

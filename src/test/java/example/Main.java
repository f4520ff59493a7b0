package example;

import dst3.depinj.annotation.Autowired;
import dst3.depinj.annotation.Component;

/**
 * Example user of the agent: started with -javaagent, each Component gets its Autowired fields set.
 */
@Component
public class Main {
	@Autowired
	private Greeter greeter;

	@Component
	static class Greeter {
		@Autowired
		Name name;

		String greet() {
			return "Hello, " + name.get();
		}
	}

	@Component
	static class Name {
		String get() {
			return "world";
		}
	}

	public static void main(String[] args) {
		// Greeter's own name is set by its constructor, so greet() finds it set.
		System.out.println(new Main().greeter.greet());
	}
}

/*
 * Tests that expect Component classes and their subclasses to have their Autowired fields set,
 * including fields inherited from a plain base. They expect a plain class, a Component with two
 * constructors and a Component outside the instrumented package to stay unset. Autowired fields
 * should have no modifiers, and a type that cannot be built should make construction throw.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import dst3.depinj.Skipped;
import dst3.depinj.annotation.Autowired;
import dst3.depinj.annotation.Component;

/**
 * Runs under the packaged agent (failsafe's argLine).
 */
class AgentIT {
	@Component
	static class Holder {
		@Autowired
		private Main.Greeter greeter;

		@Autowired
		protected Main.Name name;
	}

	static class Child extends Holder {
	}

	static class Base {
		@Autowired
		Main.Name name;
	}

	@Component
	private static class Hidden extends Base {
	}

	@Component
	static class TwoConstructors {
		@Autowired
		Main.Name name;

		TwoConstructors() {}

		private TwoConstructors(int i) {}
	}

	@Component
	static class Broken {
		@Autowired
		Runnable task;
	}

	@Test
	void componentsAreWiredDownTheChain() {
		assertEquals("Hello, world", new Holder().greeter.greet());
		assertNotNull(new Child().name);
		// Base is not a Component, so constructing it directly leaves its field null.
		assertNull(new Base().name);
		assertNotNull(new Hidden().name);
	}

	@Test
	void autowiredFieldsLoseTheirModifiers() throws Exception {
		assertEquals(0, Holder.class.getDeclaredField("name").getModifiers());
		assertEquals(0, Holder.class.getDeclaredField("greeter").getModifiers());
	}

	@Test
	void componentWithTwoConstructorsAndIgnoredPackageAreNotInjected() {
		assertNull(new TwoConstructors().name);
		assertNull(new Skipped().value);
	}

	@Test
	void fieldThatCannotBeMadeThrows() {
		// Runnable is an interface, so the wrapped message carries the field's text, which
		// includes "task".
		RuntimeException e = assertThrows(RuntimeException.class, Broken::new);
		assertTrue(e.getMessage().contains("task"));
	}
}

/*
 * Registers the transformer with the JVM before main runs, as an agent.
 */
package dst3.depinj.agent;

import java.lang.instrument.Instrumentation;

public class PreMain {
	public static void premain(String args, Instrumentation instr) {
		instr.addTransformer(new MyShittyTransformer());
	}
}

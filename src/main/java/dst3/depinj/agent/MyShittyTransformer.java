/*
 * Rewrites each class as it loads to hook in dependency injection. Class names go from slash to
 * dot form, and classes under an ignored prefix pass through unchanged. Any other class is fetched
 * from Javassist's default pool. A Component class gets a call to the injection controller's
 * initialize, with the new instance, appended to its single constructor, and each Autowired field
 * loses all its modifiers. Javassist lookup, compile and I/O failures are rethrown as
 * IllegalClassFormatException.
 */
package dst3.depinj.agent;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.IllegalClassFormatException;
import java.security.ProtectionDomain;

import javassist.CannotCompileException;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtField;
import javassist.NotFoundException;

import dst3.depinj.annotation.*;

public class MyShittyTransformer implements ClassFileTransformer{
	/**
	 * Source compiled into the constructor, where `this` is the instance just built.
	 */
	private final static String injection =  "dst3.depinj.IInjectionController ic = dst3.depinj.InjectionController.getController();\n" + 
            "ic.initialize(this);";

	// Package prefixes whose classes are never instrumented
	private static String[] ignore = {"dst3.depinj", "java", "javassist"};
	
	@Override
	public byte[] transform(ClassLoader loader, String originalClassName, 
	        Class<?> classBeingRedefined, ProtectionDomain protectionDomain, 
	        byte[] classfileBuffer) throws IllegalClassFormatException {
	    
	    boolean ignored = false;
	    // The JVM passes internal names such as "a/b/C", but the pool and the prefixes use
	    // "a.b.C".
	    final String className = originalClassName.replace('/', '.');
	    for (String prefix : ignore) {
	        // This is a plain prefix match, so "java" also covers "javax.swing.JFrame".
	        if (className.startsWith(prefix)) ignored = true;
	    }
	    
	    if (ignored) return classfileBuffer;
	    
	    // The class is looked up by name in the default pool, not parsed from classfileBuffer.
	    ClassPool cp = ClassPool.getDefault();
	    try {
	        CtClass cc = cp.get(className);
	        
	        //Class Joint Points
	        Annotation annotation = (Annotation) cc.getAnnotation(Component.class);
	        if (annotation != null) {
	            CtConstructor[] constructors = cc.getDeclaredConstructors();
	            // Zero or several declared constructors both reject the class.
	            if (constructors.length != 1) throw new IllegalClassFormatException("More than 1 Constructor in Component class " + className);
	            constructors[0].insertAfter(injection);
	        }
	    
	        //Field Joint Points
	        CtField[] fields = cc.getDeclaredFields();
	        for (CtField field : fields) {
	            annotation = (Annotation) field.getAnnotation(Autowired.class);
	            if (annotation != null) {
	                // Clearing every modifier leaves the field package-private, non-static and
	                // non-final.
	                field.setModifiers(0);
	            }
	        }
	        
	        return cc.toBytecode();
        } catch (NotFoundException e) {
            throw new IllegalClassFormatException(e.toString());
        } catch (CannotCompileException e) {
            throw new IllegalClassFormatException(e.toString());
        } catch (IOException e) {
            throw new IllegalClassFormatException(e.toString());
        } catch (ClassNotFoundException e) {
            throw new IllegalClassFormatException(e.toString());
        }


	}
}

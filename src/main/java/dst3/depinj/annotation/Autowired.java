package dst3.depinj.annotation;

import java.lang.annotation.*;

/**
 * Marks a field that is set to a new instance of its type when its Component is constructed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Autowired {
}

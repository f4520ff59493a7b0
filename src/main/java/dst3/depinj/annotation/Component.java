package dst3.depinj.annotation;

import java.lang.annotation.*;

/**
 * Marks a class whose constructor ends by setting its Autowired fields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Component {
}

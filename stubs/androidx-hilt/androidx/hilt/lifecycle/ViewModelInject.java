// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served by any registry): the annotation that
// marks a ViewModel constructor for Hilt. No processor runs; the generated factories are checked in.
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.CLASS)
public @interface ViewModelInject {
}

// Stand-in for the ButterKnife 7 annotation butterknife.Bind, which the served ButterKnife 8.8.1 no longer has:
// the checked-in *_ViewBinding classes do the binding, so the annotation only marks fields.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}

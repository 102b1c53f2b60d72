// Stand-in: the committed comp_channel R.java marks its mipmap ids with this annotation, which the served
// androidx.annotation lacks; like its siblings (DrawableRes, ...) it only documents an int as a mipmap id.
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface MipmapRes {
}

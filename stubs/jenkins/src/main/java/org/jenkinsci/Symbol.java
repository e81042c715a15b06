// Stand-in for Jenkins: the name of a descriptor in Pipeline scripts.
package org.jenkinsci;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Symbol {
    String[] value();
}

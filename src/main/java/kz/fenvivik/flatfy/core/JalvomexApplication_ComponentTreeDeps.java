/*
 * An empty final class with no fields or methods, so it holds no state.
 */
package kz.fenvivik.flatfy.core;

public final class JalvomexApplication_ComponentTreeDeps {
}

package kz.fenvivik.flatfy.ui.filter.price;

/**
 * Declares the hook through which a FilterPriceFragment receives its injected dependencies.
 */
public interface FilterPriceFragment_GeneratedInjector {
  void injectFilterPriceFragment(FilterPriceFragment filterPriceFragment);
}

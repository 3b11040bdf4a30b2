package com.st.stellar.noc;

/**
 * Use this class to register components to be used at runtime / without the Equinox extension registry.
 */
@SuppressWarnings("all")
public class NocCfgRuntimeModule extends AbstractNocCfgRuntimeModule {
}

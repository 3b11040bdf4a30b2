package com.st.stellar.noc.ide;

/**
 * Use this class to register IDE components.
 */
@SuppressWarnings("all")
public class NocCfgIdeModule extends AbstractNocCfgIdeModule {
}

package provider

/**
 * Built by UserViewModel.ProviderFactory; its callers use no member of it.
 */
class JsonProvider

package com.app.base.di

import dagger.Module

/**
 * The service bindings of the application component: AppHttp (the upload job manager), the
 * scheduler and dispatcher providers (built by the checked-in component).
 */
@Module
class ServiceModule

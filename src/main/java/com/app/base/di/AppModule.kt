package com.app.base.di

import dagger.Module

/**
 * The app-wide bindings of the application component: AppRouterImpl for AppRouter, AppErrorHandler
 * for ErrorHandler, StorageManager over the application context (the checked-in component builds
 * them itself, so the module has no provides methods of its own).
 */
@Module
class AppModule

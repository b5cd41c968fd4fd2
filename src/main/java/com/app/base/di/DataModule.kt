package com.app.base.di

import dagger.Module

/**
 * The data bindings of the application component: AppRepository for AppDataSource, ArticleDB and
 * RetrofitHelp (built by the checked-in component).
 */
@Module
class DataModule

package com.app.base.http

/** The name the application component gives the upload job manager it builds and shares. */
typealias AppHttp = com.app.base.upload.UploadJobManager

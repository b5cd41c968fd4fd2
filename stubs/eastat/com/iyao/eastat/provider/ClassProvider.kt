// Stand-in for eastat (not served): names the span classes that an EditableFactoryWrapper keeps whole.
package com.iyao.eastat.provider

import kotlin.reflect.KClass

class ClassProvider(vararg val classes: KClass<*>)

// Stand-in for eastat (com.iyao.eastat, served by no registry that Maven reaches): the span that marks an
// @mention in an editable text.
package com.iyao.eastat.span

open class MentionSpan

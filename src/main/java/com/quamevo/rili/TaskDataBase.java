package com.quamevo.rili;

import d.s.c;

/**
 * Declares no members; only inherited ones exist.
 */
public abstract class TaskDataBase extends c {
}

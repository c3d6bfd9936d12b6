/*
 * Concrete PublishOptions that re-declares setDuplicate as public and final, delegating to
 * PublishOptions; Publish uses it when decoding.
 */
package com.dorrevex.internals;

public final class DefaultPublishOptions extends PublishOptions
{

    public DefaultPublishOptions()
    {
    }

    @Override
    public final void setDuplicate(boolean flag)
    {
        super.setDuplicate(flag);
    }
}
